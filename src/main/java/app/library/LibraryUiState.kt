package app.library

import media.model.MediaItem

/** The library picker's selection, in tap order. */
data class LibraryUiState(val selectedItems: List<MediaItem> = emptyList())

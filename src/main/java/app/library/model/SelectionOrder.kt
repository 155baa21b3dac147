/*
 * Numbers picked items by their tap order.
 */
package app.library.model

import media.model.MediaItem

/**
 * The picked items in the order they were picked. numberOf gives an item's 1-based place in that
 * order, or 0 when it is not picked.
 */
data class SelectionOrder(val items: List<MediaItem> = emptyList()) {
    /**
     * indexOf returns -1 for an unpicked item, so adding 1 gives 0.
     */
    fun numberOf(item: MediaItem): Int = items.indexOf(item) + 1
}

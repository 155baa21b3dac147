/*
 * Converts overlays in both directions between the editor model OverlayData and the flat
 * OverlayEntity row. toEntity picks an integer type code from the overlay's runtime class and
 * fills the columns that class uses. It writes null, 0, 0L or false into the other columns, then
 * flattens the position info into plain numbers. toModel reads the type code back, rebuilds the
 * matching overlay with defaults for missing columns, and reassembles OverlayPositionInfo. The
 * type codes 0 to 4 and the position encodings for font and alignment must agree between the two
 * functions for saved rows to reload.
 */
package app.project.repository

import android.net.Uri
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.brush.Brush.GradientColor
import app.brush.Brush.SolidColor
import app.data.entity.OverlayEntity
import app.resources.DrawableIds
import app.theme.AppTextStyles
import app.timing.AudioOverlay
import app.timing.ImageOverlay
import app.timing.OverlayPositionInfo
import app.timing.StickerOverlay
import app.timing.TextOverlay
import app.timing.VideoOverlay
import app.video.OverlayData

/**
 * OverlayData를 OverlayEntity로 변환
 */
fun OverlayData.toEntity(projectId: Long, id: Long): OverlayEntity {
    val overlay = this.overlay
    
    // These codes must match the branches in toModel. An overlay class outside these five is saved
    // as 0 and so reloads as an ImageOverlay.
    val type = when (overlay) {
        is ImageOverlay -> 0
        is StickerOverlay -> 1
        is TextOverlay -> 2
        is VideoOverlay -> 3
        is AudioOverlay -> 4
        else -> 0
    }
    
    val endTimeMs = overlay.endTimeMs
    val startTimeMs = overlay.startTimeMs
    
    // Only image, video and audio overlays carry a uri. Stickers and text store null, which
    // toModel turns into Uri.EMPTY.
    val uri = when (overlay) {
        is ImageOverlay -> overlay.uri
        is VideoOverlay -> overlay.uri
        is AudioOverlay -> overlay.uri
        else -> null
    }
    
    val drawableId = if (overlay is StickerOverlay) overlay.drawableId else null
    // These are the trim bounds inside the source video. Non-video rows store 0L here, not null.
    val videoStartTimeMs = if (overlay is VideoOverlay) overlay.videoStartTimeMs else 0L
    val videoEndTimeMs = if (overlay is VideoOverlay) overlay.videoEndTimeMs else 0L
    
    // These are audio-only columns and are null for every other type. On reload a null name
    // becomes an empty string and a null duration becomes 0L.
    val fileName = if (overlay is AudioOverlay) overlay.fileName else null
    val originalDurationMs = if (overlay is AudioOverlay) overlay.originalDurationMs else null
    
    val text = if (overlay is TextOverlay) overlay.text else null
    val fontFamily = if (overlay is TextOverlay) {
        // Stored as a position in TextOverlay.fontFamilies, so reordering that list changes saved
        // fonts. A font not in the list gives -1, which reloads as the default font.
        TextOverlay.fontFamilies.indexOf(overlay.fontFamily)
    } else null
    
    // A solid text colour is written as the start colour alone; a gradient writes both.
    val startColor = if (overlay is TextOverlay) {
        when (overlay.color) {
            is GradientColor -> overlay.color.startColor
            is SolidColor -> overlay.color.color
        }
    } else null
    
    val endColor = if (overlay is TextOverlay) {
        when (overlay.color) {
            is GradientColor -> overlay.color.endColor
            else -> null
        }
    } else null
    
    val fontSize = if (overlay is TextOverlay) overlay.fontSize else null
    val opacity = if (overlay is TextOverlay) overlay.opacity else null
    // For non-text rows the style flags default to false and alignment to 0, so these columns are
    // never null.
    val bold = if (overlay is TextOverlay) overlay.bold else false
    val italic = if (overlay is TextOverlay) overlay.italic else false
    val underline = if (overlay is TextOverlay) overlay.underline else false
    val strikethrough = if (overlay is TextOverlay) overlay.strikethrough else false
    val textAlign = if (overlay is TextOverlay) {
        // Alignment is stored as its position in TextAlign.values(). toModel reads it back modulo
        // the list size, so a stored value of size + 1 reloads as position 1.
        TextAlign.values().indexOf(overlay.textAlign)
    } else 0
    
    // The position info is flattened into seven number columns. toModel rebuilds the IntOffset and
    // both IntSize values from them in the same pairing.
    val centerOffsetX = positionInfo.centerOffset.x
    val centerOffsetY = positionInfo.centerOffset.y
    val width = positionInfo.size.width
    val height = positionInfo.size.height
    val rotationDegrees = positionInfo.rotationDegrees
    val canvasWidth = positionInfo.canvasSize.width
    val canvasHeight = positionInfo.canvasSize.height
    
    return OverlayEntity(
        id = id,
        projectId = projectId,
        type = type,
        endTimeMs = endTimeMs,
        startTimeMs = startTimeMs,
        uri = uri,
        drawableId = drawableId,
        videoStartTimeMs = videoStartTimeMs,
        videoEndTimeMs = videoEndTimeMs,
        fileName = fileName,
        originalDurationMs = originalDurationMs,
        text = text,
        fontFamily = fontFamily,
        startColor = startColor,
        endColor = endColor,
        fontSize = fontSize,
        opacity = opacity,
        bold = bold,
        italic = italic,
        underline = underline,
        strikethrough = strikethrough,
        textAlign = textAlign,
        centerOffsetX = centerOffsetX,
        centerOffsetY = centerOffsetY,
        width = width,
        height = height,
        rotationDegrees = rotationDegrees,
        canvasWidth = canvasWidth,
        canvasHeight = canvasHeight
    )
}

/**
 * OverlayEntity를 OverlayData로 변환
 */
fun OverlayEntity.toModel(): OverlayData {
    // The uri column is nullable, and Uri.EMPTY gives the uri-bearing constructors a non-null
    // value when a row has none.
    val uri = this.uri ?: Uri.EMPTY
    
    // A code outside 0 to 4 throws from this function, so no partial OverlayData is returned for
    // an unknown type.
    val overlay = when (type) {
        0 -> { // IMAGE
            ImageOverlay(
                uri = uri,
                id = id,
                startTimeMs = startTimeMs,
                endTimeMs = endTimeMs
            )
        }
        1 -> { // STICKER
            // A missing drawable falls back to DrawableIds.drawableLowerS2.
            StickerOverlay(
                drawableId = drawableId ?: DrawableIds.drawableLowerS2,
                id = id,
                startTimeMs = startTimeMs,
                endTimeMs = endTimeMs
            )
        }
        2 -> { // TEXT
            // Rows without these values get size 25f and full opacity 1f.
            val fontSize = this.fontSize ?: 25f
            val opacity = this.opacity ?: 1f
            
            // A gradient needs both colours. A row with only endColor set falls to the last branch
            // and becomes opaque black, 0xFF000000.
            val textColor = when {
                startColor != null && endColor != null -> 
                    GradientColor(startColor, endColor)
                startColor != null -> 
                    SolidColor(startColor)
                else -> 
                    SolidColor(0xFF000000)
            }
            
            // A null index means the first family. Out-of-range indexes, including -1, fall back
            // to the default font, AppTextStyles.styleA (as in TextOverlay).
            val fontFamily = TextOverlay.fontFamilies.getOrNull(this.fontFamily ?: 0) ?: AppTextStyles.styleA
            
            // A null text becomes an empty string. The style flags are copied as stored.
            TextOverlay(
                text = text ?: "",
                fontFamily = fontFamily,
                color = textColor,
                fontSize = fontSize,
                opacity = opacity,
                bold = bold,
                italic = italic,
                underline = underline,
                strikethrough = strikethrough,
                textAlign = TextAlign.values()[this.textAlign % TextAlign.values().size],
                id = id,
                startTimeMs = startTimeMs,
                endTimeMs = endTimeMs
            )
        }
        3 -> { // VIDEO
            VideoOverlay(
                uri = uri,
                videoStartTimeMs = videoStartTimeMs,
                videoEndTimeMs = videoEndTimeMs,
                id = id,
                startTimeMs = startTimeMs,
                endTimeMs = endTimeMs
            )
        }
        4 -> { // AUDIO
            AudioOverlay(
                uri = uri,
                fileName = fileName ?: "",
                originalDurationMs = originalDurationMs ?: 0L,
                id = id,
                startTimeMs = startTimeMs,
                endTimeMs = endTimeMs
            )
        }
        else -> throw Exception("Invalid overlay type")
    }
    
    val positionInfo = OverlayPositionInfo(
        centerOffset = IntOffset(centerOffsetX, centerOffsetY),
        size = IntSize(width, height),
        rotationDegrees = rotationDegrees,
        canvasSize = IntSize(canvasWidth, canvasHeight)
    )
    
    return OverlayData(overlay, positionInfo)
}

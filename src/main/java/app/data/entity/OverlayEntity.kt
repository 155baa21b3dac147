package app.data.entity

import android.net.Uri

/**
 * One row of the overlay table. The fields follow the column order the DAO binds and reads.
 */
data class OverlayEntity(
    val id: Long,
    val projectId: Long,
    val type: Int,
    val startTimeMs: Long,
    val endTimeMs: Long,
    val uri: Uri?,
    val drawableId: Int?,
    val videoStartTimeMs: Long,
    val videoEndTimeMs: Long,
    val fileName: String?,
    val originalDurationMs: Long?,
    val text: String?,
    val fontFamily: Int?,
    val startColor: Long?,
    val endColor: Long?,
    val fontSize: Float?,
    val opacity: Float?,
    @get:JvmName("isBold") val bold: Boolean,
    @get:JvmName("isItalic") val italic: Boolean,
    @get:JvmName("isUnderline") val underline: Boolean,
    @get:JvmName("isStrikethrough") val strikethrough: Boolean,
    val textAlign: Int,
    val centerOffsetX: Int,
    val centerOffsetY: Int,
    val width: Int,
    val height: Int,
    val rotationDegrees: Float,
    val canvasWidth: Int,
    val canvasHeight: Int
)

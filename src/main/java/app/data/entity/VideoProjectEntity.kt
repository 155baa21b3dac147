package app.data.entity

import java.util.Date

/**
 * One row of the ralteTro table: a saved project without its clips and overlays.
 */
data class VideoProjectEntity(
    val id: Long,
    val name: String,
    val description: String,
    val thumbnail: String?,
    val totalDurationMs: Long,
    val createdTime: Date,
    val modifiedTime: Date
)

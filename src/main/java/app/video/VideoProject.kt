/*
 * Holds a video project's clips, overlays, total duration and metadata. Every field has a default,
 * so VideoProject() builds an empty project whose timestamps are taken at construction.
 */
package app.video

import app.segment.Clip
import java.util.Date

data class VideoProject(
    val id: Long = 0,
    val name: String = "",
    val description: String = "",
    val thumbnail: String? = null,
    val totalDurationMs: Long = 0L,
    val createdTime: Date = Date(),
    val modifiedTime: Date = Date(),
    val mediaSegments: List<Clip> = emptyList(),
    val overlays: List<OverlayData> = emptyList()
)

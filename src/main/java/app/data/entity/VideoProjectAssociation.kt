package app.data.entity

/**
 * Bundles a project with its clips and overlays so they load together.
 */
data class VideoProjectAssociation(
    val videoProject: VideoProjectEntity,
    val mediaSegments: List<MediaSegmentEntity>,
    val overlays: List<OverlayEntity>
)

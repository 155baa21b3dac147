package raltetro

import app.data.entity.MediaSegmentEntity
import app.data.entity.OverlayEntity
import app.data.entity.RalteTroEntity

/**
 * Bundles a project with its clips and overlays so they load together.
 */
data class RalteTroAssociation(
    val ralteTro: RalteTroEntity,
    val mediaSegments: List<MediaSegmentEntity>,
    val overlays: List<OverlayEntity>
)

package raltetro

import app.data.entity.RalteTroEntity
import app.segment.Clip

/**
 * Bundles a project with its clips and overlays so they load together.
 */
data class RalteTroAssociation(
    val ralteTro: RalteTroEntity,
    val mediaSegments: List<Clip>,
    val overlays: List<Any>
)

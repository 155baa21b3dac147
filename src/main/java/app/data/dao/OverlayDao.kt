/*
 * Overlay counterpart of the segment writes, with the same delete-by-project and bulk-insert pair.
 */
package app.data.dao

import app.data.entity.OverlayEntity

/**
 * Bulk writes only: overlays are inserted as an array and deleted per project.
 */
interface OverlayDao {
    suspend fun deleteByProjectId(projectId: Long)

    suspend fun insertAll(vararg entities: OverlayEntity): List<Long>
}

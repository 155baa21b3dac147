/*
 * Declares the segment writes: deleting a project's segments and inserting several at once.
 */
package app.data.dao

import app.data.entity.MediaSegmentEntity

/**
 * Both writes suspend and hand their result back when done.
 */
interface MediaSegmentDao {
    suspend fun deleteByProjectId(projectId: Long)

    suspend fun insertAll(vararg mediaSegments: MediaSegmentEntity): List<Long>
}

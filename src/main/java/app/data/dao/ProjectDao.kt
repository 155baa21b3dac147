/*
 * Describes project storage: a suspending insert and delete, a blocking rename, and two flows. One
 * flow lists every project; the other gives one project together with its children.
 */
package app.data.dao

import app.data.entity.VideoProjectEntity
import kotlinx.coroutines.flow.Flow
import app.data.entity.VideoProjectAssociation

interface ProjectDao {
    suspend fun deleteById(id: Long)

    suspend fun insert(project: VideoProjectEntity): Long

    fun observeAll(): Flow<List<VideoProjectEntity>>

    fun observeById(id: Long): Flow<VideoProjectAssociation?>

    /**
     * Unlike the other writes, updateName does not suspend and returns nothing.
     */
    fun updateName(id: Long, name: String)
}

package app.data.dao

import app.data.entity.RalteTroEntity
import kotlinx.coroutines.flow.Flow
import raltetro.RalteTroAssociation

interface ProjectDao {
    suspend fun deleteById(id: Long)

    suspend fun insert(project: RalteTroEntity): Long

    fun observeAll(): Flow<List<RalteTroEntity>>

    fun observeById(id: Long): Flow<RalteTroAssociation?>

    /**
     * Unlike the other writes, updateName does not suspend and returns nothing.
     */
    fun updateName(id: Long, name: String)
}

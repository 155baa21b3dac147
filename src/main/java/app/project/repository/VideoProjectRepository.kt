/*
 * Reads, saves, deletes and renames projects through Room DAOs. The read flows map stored rows to
 * VideoProject models on each emission. saveVideoProject writes the project, its clips and its
 * overlays in one transaction, and deleteProject removes the thumbnail file before the project
 * row.
 */
package app.project.repository

import androidx.room.withTransaction
import app.video.VideoProject
import com.elrino.video.data.database.main.MainDatabase
import com.elrino.video.platform.app.App
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Provides access to stored video projects.
 */
class VideoProjectRepository(
    private val app: App,
    private val mainDatabase: MainDatabase,
) {
    private val projectDao = mainDatabase.projectDao()
    private val clipDao = mainDatabase.mediaSegmentDao()
    private val trackDao = mainDatabase.overlayDao()

    fun getProjectsFlow(): Flow<List<VideoProject>> =
        projectDao.observeAll().map { projectList -> projectList.map { it.toModel() } }

    /**
     * Emits null while no project has this id, which is how deleteProject detects a missing
     * project.
     */
    fun getProjectFlow(projectId: Long): Flow<VideoProject?> =
        projectDao.observeById(projectId).map { association ->
            association?.let { it.toDetailedModel() }
        }

    /**
     * Store project & its metadata atomically
     */
    suspend fun saveVideoProject(project: VideoProject): Long =
        // Any exception, including the zero-id case, rolls the whole save back and is returned as
        // 0, so callers must treat 0 as not saved.
        try {
            mainDatabase.withTransaction {
                // The returned row id, not project.id, is used as the owner of every clip and
                // overlay row below.
                val savedProjectId = projectDao.insert(project.toEntity())
                // An inserted id of 0 counts as a failed save.
                if (savedProjectId == 0L) {
                    throw RuntimeException("Failed to save video project")
                }

                // An existing project has its old clips and tracks removed first, so the
                // re-inserted lists replace them rather than add to them.
                if (project.id != 0L) {
                    clipDao.deleteByProjectId(savedProjectId)
                    trackDao.deleteByProjectId(savedProjectId)
                }

                // Every clip is given id 0, so SQLite assigns each one a new row id, which becomes
                // its clip id on the next load.
                val segmentList =
                    project.mediaSegments.map { segment ->
                        MediaSegmentMapper.toEntity(segment, savedProjectId, index = 0L)
                    }
                // The list is spread into a vararg; a project with no clips inserts nothing.
                clipDao.insertAll(*segmentList.toTypedArray())

                // Overlays are likewise given id 0 and so get new row ids.
                val overlayList =
                    project.overlays.map { overlay ->
                        overlay.toEntity(savedProjectId, id = 0L)
                    }
                trackDao.insertAll(*overlayList.toTypedArray())

                savedProjectId
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }

    suspend fun deleteProject(projectId: Long) {
        // An unknown id returns without deleting anything.
        val projectToDelete = getProjectFlow(projectId).first() ?: return

        // The thumbnail path is resolved under the app files directory and removed before the
        // database row.
        projectToDelete.thumbnail?.let { thumbPath ->
            val thumbFile = File(app.filesDir, thumbPath)
            // The result of delete is ignored, so a missing thumbnail file does not stop the row
            // deletion.
            thumbFile.delete()
        }

        projectDao.deleteById(projectId)
    }

    suspend fun renameProject(projectId: Long, projectName: String) {
        projectDao.updateName(projectId, projectName)
    }
}

/*
 * Keeps the home project list in a StateFlow that mirrors the repository. The collection started
 * in init copies each emitted list into mutableProjects, and projects exposes it read-only. Delete
 * and rename only send the change to the repository on IO and never edit the list directly, so the
 * screen sees a change only if the repository flow emits again.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.project.repository.VideoProjectRepository
import app.ui.base.BaseViewModel
import app.video.VideoProject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class HomeViewModel(
    private val videoProjectRepository: VideoProjectRepository,
) : BaseViewModel() {

    // 프로젝트 목록 상태
    private val mutableProjects =
        MutableStateFlow(
            value = emptyList<VideoProject>(),
        )
    val projects = mutableProjects.asStateFlow()

    init {
        // 저장소의 프로젝트 목록 구독
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest drops work on an older list when a newer one arrives, and it stops
            // when viewModelScope is cancelled. Until the first emission, projects holds the empty
            // list.
            videoProjectRepository.getProjectsFlow().collectLatest {
                mutableProjects.value = it
            }
        }
    }

    // 프로젝트 삭제
    fun deleteProject(
        project: VideoProject,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            videoProjectRepository.deleteProject(project.id)
        }
    }

    // 프로젝트 이름 변경
    fun renameProject(
        project: VideoProject,
        newName: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Trimming runs before newline removal, so "  My\nClip " becomes "MyClip". A name made
            // only of spaces becomes empty and is still sent.
            videoProjectRepository.renameProject(project.id, newName.trim().replace("\n", ""))
        }
    }
}

/*
 * Keeps an ordered list of project snapshots and a cursor into it. push, undo and redo move the
 * cursor and then refresh two state flows that say whether undo or redo is possible.
 */
package app.editor

import app.video.VideoProject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Snapshots of the project for undo and redo. current() is the newest snapshot not undone; a push
 * after an undo drops the snapshots that were undone.
 */
internal class ProjectHistory {
    private val snapshots = mutableListOf<VideoProject>()
    /**
     * -1 means the history is empty; otherwise the cursor points at the snapshot that current()
     * returns.
     */
    private var index = -1
    private val canUndoState = MutableStateFlow(false)
    private val canRedoState = MutableStateFlow(false)

    fun canUndo(): Flow<Boolean> = canUndoState

    fun canRedo(): Flow<Boolean> = canRedoState

    fun current(): VideoProject = snapshots.getOrNull(index) ?: VideoProject()

    fun push(project: VideoProject) {
        // Example: [A, B, C] with index 0 after two undos; pushing D removes C and B, leaving [A,
        // D] with index 1.
        while (snapshots.size > index + 1) snapshots.removeAt(snapshots.lastIndex)
        snapshots.add(project)
        index = snapshots.lastIndex
        updateFlags()
    }

    fun undo(): VideoProject? {
        // The first snapshot is the floor, so a history holding one snapshot reports canUndo as
        // false.
        if (index <= 0) return null
        index--
        updateFlags()
        return snapshots[index]
    }

    fun redo(): VideoProject? {
        if (index >= snapshots.lastIndex) return null
        index++
        updateFlags()
        return snapshots[index]
    }

    /** Gives every snapshot the stored id, name and thumbnail, so undo keeps saving to that row. */
    fun markSaved(project: VideoProject) {
        snapshots.replaceAll { it.copy(id = project.id, name = project.name, thumbnail = project.thumbnail) }
    }

    fun clear() {
        snapshots.clear()
        index = -1
        updateFlags()
    }

    private fun updateFlags() {
        canUndoState.value = index > 0
        canRedoState.value = index < snapshots.lastIndex
    }
}

/*
 * Describes the editor bar scroll gesture as a modifier element. Compose calls create to build a
 * TimelineScrollGesture node holding the three callbacks, then calls update on recomposition to
 * move the new callbacks into that same node. As a data class, its equals compares the three
 * callbacks, and Compose uses that to tell whether the element changed.
 */
package com.elrino.video.ui.screen.edit.edit.component.editorbar

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo

internal data class EditorBarPointerElement(
    val onScrollStart: () -> Unit,
    val onScrollEnd: () -> Unit,
    val onScroll: (Float) -> Unit,
) : ModifierNodeElement<TimelineScrollGesture>() {

    override fun create(): TimelineScrollGesture {
        return TimelineScrollGesture(
            onScrollStart = onScrollStart,
            onScrollEnd = onScrollEnd,
            onScroll = onScroll,
        )
    }

    /**
     * Hands a reused node the callbacks of this composition, so it never calls outdated ones.
     */
    override fun update(node: TimelineScrollGesture) {
        node.onScrollStart = onScrollStart
        node.onScrollEnd = onScrollEnd
        node.onScroll = onScroll
    }

    /**
     * Reports no properties to the layout inspector.
     */
    override fun InspectorInfo.inspectableProperties() {}

}

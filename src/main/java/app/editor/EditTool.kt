/*
 * Declaration order sets each constant's ordinal, so reordering the constants changes their
 * ordinals.
 */
package app.editor

/**
 * The tools of the editor's main row, in their order there.
 */
enum class EditTool {
    FILTER, ADJUST, TRIM, SPEED, SPLIT, SOUND, ROTATE, FLIP, COPY, DELETE
}

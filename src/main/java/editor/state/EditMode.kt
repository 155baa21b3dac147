/*
 * Fifteen modes: DEFAULT plus one per sheet. The ADD_SOUND group has three more specific values.
 */
package editor.state

/**
 * What the editor is doing: DEFAULT shows the plain timeline; every other mode opens its sheet.
 */
enum class EditMode {
    DEFAULT,
    EDIT_TEXT_OVERLAY,
    FILTER,
    ADJUST,
    TRIM,
    SOUND,
    SPEED,
    ADD_MEDIA,
    OVERLAY_OPTION,
    OVERLAY_LIBRARY,
    OVERLAY_STICKER,
    ADD_SOUND,
    ADD_SOUND_MUSIC,
    ADD_SOUND_FX,
    ADD_SOUND_RECORD,
}

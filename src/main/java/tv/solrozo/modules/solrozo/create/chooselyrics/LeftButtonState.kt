/*
 * Enum of three left button states; None is declared first, at ordinal 0.
 */
package tv.solrozo.modules.solrozo.create.chooselyrics

enum class LeftButtonState {
    None,
    SelectAudioQuality,
    EditLyrics,
}

/*
 * Enum of two indicator kinds; Start has ordinal 0, End ordinal 1.
 */
package tv.solrozo.modules.solrozo.create.chooselyrics

enum class ChooseLyricsIndicatorType {
    Start,
    End
}

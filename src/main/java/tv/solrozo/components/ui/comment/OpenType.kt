/*
 * Lists the two open modes, Input and Emoji, for the comment components.
 */
package tv.solrozo.components.ui.comment

internal enum class OpenType {
    Input,
    Emoji
}

package tv.solrozo.base.utils

/**
 * Something (usually an error) that carries a message for the user; null shows nothing.
 */
interface Displayable {
    val displayMessage: String?
}

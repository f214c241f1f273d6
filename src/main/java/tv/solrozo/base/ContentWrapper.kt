/*
 * Holds one immutable content string in a class of its own.
 */
package tv.solrozo.base

class ContentWrapper(
    val content : String
) {
}

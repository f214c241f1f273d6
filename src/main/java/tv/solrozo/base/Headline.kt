/*
 * Immutable holder for a title string and a description string.
 */
package tv.solrozo.base

class Headline(val title: String, val description: String)

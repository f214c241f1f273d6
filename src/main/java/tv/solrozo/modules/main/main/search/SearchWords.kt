/*
 * Wraps one String in a read-only property; not a data class, so equality compares identity, not
 * text.
 */
package tv.solrozo.modules.main.main.search

class SearchWords(val words: String)

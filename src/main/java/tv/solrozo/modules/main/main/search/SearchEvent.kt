/*
 * Holds one search string, fixed at construction, as a plain value object.
 */
package tv.solrozo.modules.main.main.search

class SearchEvent(val words: String)

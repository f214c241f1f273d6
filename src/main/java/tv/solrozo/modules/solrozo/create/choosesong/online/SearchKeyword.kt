/*
 * Wraps one read-only keyword string in its own type.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

/**
 * As a plain class, instances compare by identity, not keyword text.
 */
class SearchKeyword(val keyword: String)

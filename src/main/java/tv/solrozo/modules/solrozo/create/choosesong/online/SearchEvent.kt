/*
 * Carries a single search keyword string as an event value.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

class SearchEvent(val keyword: String)

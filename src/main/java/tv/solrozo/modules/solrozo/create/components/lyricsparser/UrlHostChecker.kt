/*
 * Accepts a URL containing any configured host as a substring; an empty hosts array accepts
 * nothing.
 */
package tv.solrozo.modules.solrozo.create.components.lyricsparser

class UrlHostChecker(val hosts: Array<String>) : LyricLineFilter {
    override fun accept(url: String): Boolean {
        for (host in hosts) {
            if (url.contains(host)) {
                return true
            }
        }

        return false
    }
}

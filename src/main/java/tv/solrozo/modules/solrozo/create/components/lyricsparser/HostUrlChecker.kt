/*
 * Accepts a URL when its trimmed text starts, ignoring case, with a listed prefix that ends at the
 * text's end or just before '/', '?' or '#'.
 */
package tv.solrozo.modules.solrozo.create.components.lyricsparser

class HostUrlChecker(private val validHosts: Array<String>) : LyricLineFilter {
    override fun accept(url: String): Boolean {
        val candidate = url.trim()
        for (host in validHosts) {
            if (candidate.startsWith(host, ignoreCase = true) && isOriginEnd(candidate, host.length)) {
                return true
            }
        }
        return false
    }

    private fun isOriginEnd(url: String, index: Int): Boolean {
        if (index >= url.length) {
            return true
        }
        val next = url[index]
        return next == '/' || next == '?' || next == '#'
    }
}

/*
 * Binds a URL to the first LinkType whose filter accepts it and runs that type's parser. create
 * returns null for any URL that no type accepts. parse wraps the callback API in a suspending call
 * that resumes with the parser's TryResult.
 */
package tv.solrozo.modules.solrozo.create.components.lyricsparser

import android.content.Context
import app.util2.TryResult
import app.util2.resumeWithResult
import kotlin.coroutines.suspendCoroutine

class SongLink(val url: String, val linkType: LinkType) {

    companion object {
        fun create(url: String): SongLink? {
            val linkType = findLinkType(url)
            if (linkType == null) {
                return null
            }
            return SongLink(url, linkType)
        }

        fun findLinkType(url: String): LinkType? {
            for (linkType in LinkType.entries) {
                if (linkType.urlChecker.accept(url)) {
                    return linkType
                }
            }
            return null
        }
    }

    /**
     * Suspends until the parser's callback fires. The callback must run exactly once, because a
     * second resume of a suspendCoroutine continuation throws.
     */
    suspend fun parse(context: Context, flag: Boolean): NetworkAudio = suspendCoroutine { cont ->
        parseWithCallback(context, flag) {
            cont.resumeWithResult(it)
        }
    }

    fun parseWithCallback(context: Context, flag: Boolean, callback: (result: TryResult<NetworkAudio>) -> Unit) {
        linkType.parser(context).parse(url, flag, callback)
    }
}

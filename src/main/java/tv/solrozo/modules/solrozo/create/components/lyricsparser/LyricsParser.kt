/*
 * Base for site-specific parsers that turn a link URL into NetworkAudio, reporting success or
 * failure through a callback.
 */
package tv.solrozo.modules.solrozo.create.components.lyricsparser

import android.content.Context
import app.util2.TryResult

abstract class LyricsParser(val context: Context) {
    abstract fun parse(url: String, flag: Boolean, callback: (result: TryResult<NetworkAudio>) -> Unit)
}

package tv.solrozo.components.ui.video

import android.content.Context
import android.net.Uri

/**
 * A [VideoPlayer] that loads its source from a URI.
 */
interface LoadableVideoPlayer : VideoPlayer {
    fun load(context: Context, uri: Uri, useHttpDNS: Boolean)
}

package tv.solrozo.components.utils

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL
import tv.solrozo.base.screen.ViewBindingHolder

/**
 * Decodes the SVGA animation at [url] and plays it in [view]; a result that arrives after the binding is gone is dropped.
 */
fun ViewBindingHolder<*>.loadSvga(view: SVGAImageView, url: String) {
    SVGAParser(view.context).decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            if (!isBound) return
            view.setVideoItem(videoItem)
            view.startAnimation()
        }

        override fun onError() {}
    }, null)
}

/*
 * Pairs each supported link kind with the filter that recognises its URLs and a factory that
 * builds its parser from a Context. Entry order matters, because SongLink picks the first entry
 * whose filter accepts a URL.
 */
package tv.solrozo.modules.solrozo.create.components.lyricsparser

import android.content.Context

/**
 * The factory runs on every SongLink parse call, so each call gets a new parser instance.
 */
enum class LinkType(val urlChecker: LyricLineFilter, val parser: (Context) -> LyricsParser) {
    KG(
        HostUrlChecker(
            arrayOf(
                "https://kg3.qq.com",
                "http://kg3.qq.com",
                "https://kg.qq.com",
                "http://kg.qq.com",
                "https://static-play.kg.qq.com",
                "http://static-play.kg.qq.com"
            )
        ),
        { KGParser(it) }),
    KuGou(
        HostUrlChecker(
            arrayOf(
                "https://t1.kugou.com",
                "http://t1.kugou.com",
                "https://t2.kugou.com",
                "http://t2.kugou.com",
                "https://t3.kugou.com",
                "http://t3.kugou.com",
                "https://t4.kugou.com",
                "http://t4.kugou.com",
                "https://m.kugou.com"
            )
        ),
        { KuGouParser(it) })
}

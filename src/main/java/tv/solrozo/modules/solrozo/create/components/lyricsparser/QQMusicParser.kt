/*
 * Turns a shared music page link into a NetworkAudio and delivers it through a callback on a
 * background thread. parse starts a thread that runs searchSong. searchSong trims the link and
 * fetches the page with loadDocument until a page carries the first-page data script. It then
 * pulls that JSON out with extractPageData and builds the audio from the first song, the page's
 * cover image and the lyrics from fetchLyric. Every outcome, whether the audio or a
 * BusinessException, reaches the callback once.
 */
package tv.solrozo.modules.solrozo.create.components.lyricsparser

import android.content.Context
import android.text.Html
import app.util2.TryResult
import app.html.HtmlParser
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.nodes.Document
import java.io.IOException
import tv.solrozo.base.BusinessException
import tv.solrozo.base.http.NetworkManager

class QQMusicParser constructor(context: Context) : LyricsParser(context) {
    private val clientKey = "CJBPACrRuNy7"
    private val referenceTag = "zza"
    private val digits = "0123456789abcdefghijklmnopqrstuvwxyz".toCharArray()

    private fun trimUrl(url: String): String {
        return when {
            url.startsWith("https://c.y.qq.com") -> url
            url.startsWith("http://c.y.qq.com") -> url
            url.startsWith("https://c6.y.qq.com") -> url
            url.startsWith("http://c6.y.qq.com") -> url
            !url.endsWith(" @QQ音乐") -> url
            else -> url.substring(url.indexOf("http"), url.indexOf(" @QQ音乐"))
        }
    }

    private fun searchSong(url: String, callback: (TryResult<NetworkAudio>) -> Unit) {
        try {
            val realUrl = trimUrl(url)

            // Makes up to ten attempts; a missing page or missing data moves on to the next one.
            for (i in 0..9) {
                val doc = loadDocument(realUrl)
                if (doc == null) {
                    continue
                }

                val data = extractPageData(doc)
                // Only attempts whose page loaded reach this 100 ms pause.
                Thread.sleep(100)
                if (data == null) {
                    continue
                }

                // Only the first song is used; a missing key throws JSONException, which reports
                // the wrong-address message.
                val song = JSONObject(data).getJSONArray("songList").getJSONObject(0)
                // A missing singer leaves author empty instead of failing the import.
                val author = try {
                    song.getJSONArray("singer").getJSONObject(0).optString("name")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    ""
                }

                var cover = "https://y.qq.com/favicon.ico"
                // The favicon stays as the cover unless an img has class bg__img; the last match
                // wins.
                for (item in doc.select("img")) {
                    if (item.hasClass("bg__img")) cover = item.attr("src")
                }

                val mediaUrl = song.getString("url")
                // An empty url means the song cannot be imported, so lyrics are never fetched for
                // it.
                if (mediaUrl.isEmpty()) {
                    val e = BusinessException("此链接的歌曲不能导入")
                    callback.invoke(TryResult(e))
                } else {
                    val title = song.optString("title")
                    val lyrics = fetchLyric(song.getLong("id"))
                    val audio = NetworkAudio(mediaUrl, title, author, cover, lyrics,
                        isFree = true, segmentStart = -1, segmentEnd = -1)
                    val result = TryResult(audio)
                    callback.invoke(result)
                }
                return
            }

            // Reached only when all ten attempts yield no page data.
            val e = BusinessException("下载失败，请重试")
            callback.invoke(TryResult(e))
        } catch (e: IOException) {
            val ex = BusinessException("下载失败, 请检查网络连接")
            callback.invoke(TryResult(ex))
        } catch (e: JSONException) {
            val ex = BusinessException("下载失败，输入的网址不正确")
            callback.invoke(TryResult(ex))
        } catch (e: Exception) {
            val ex = BusinessException("不能解析的网址")
            callback.invoke(TryResult(ex))
        }
    }

    /**
     * saveFile is not used, and the callback runs on the new thread rather than the caller's.
     */
    override fun parse(url: String, saveFile: Boolean, callback: (TryResult<NetworkAudio>) -> Unit) {
        Thread { searchSong(url, callback) }.start()
    }

    /**
     * Returns the page only if some script holds the first-page data marker. Any error, including
     * an empty body, becomes null, so searchSong retries.
     */
    fun loadDocument(url: String): Document? {
        try {
            val request = okhttp3.Request.Builder()
                .url(url)
                .build()
            val text = NetworkManager.client.newCall(request).execute().body?.string()
                ?: throw RuntimeException()

            val document = HtmlParser.parseHtml(text)
            for (item in document.select("script")) {
                val script = item.data()
                if (script.contains("window.__ssrFirstPageData__")) {
                    return document
                }
            }
        } catch (ignored: Throwable) {
        }

        return null
    }

    fun extractPageData(document: Document): String? {
        for (item in document.select("script")) {
            val script = item.data()
            if (script.contains("window.__ssrFirstPageData__")) {
                // Takes everything from the first '{' to the last '}' inclusive, so "x =
                // {\"a\":1};" yields {"a":1}.
                val iStart = script.indexOf('{')
                val iEnd = script.lastIndexOf('}') + 1
                return script.substring(iStart, iEnd)
            }
        }

        return null
    }

    @Throws(IOException::class, JSONException::class)
    fun fetchLyric(songID: Long): String {
        val url = "https://c.y.qq.com/lyric/fcgi-bin/fcg_query_lyric_yqq.fcg?" +
                "nobase64=1&musicid=$songID&-=jsonp1&g_tk_new_20200303=&g_tk=&loginUin=&hostUin=0&" +
                "format=json&inCharset=utf8&outCharset=utf-8&notice=0&platform=yqq.json&needNewCode=0"
        val request = okhttp3.Request.Builder()
            .url(url)
            .method("GET", null)
            .addHeader("user-agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) " +
                    "AppleWebKit/537.36 (KHTML, like Gecko) " +
                    "Chrome/80.0.3987.122 Safari/537.36")
            .addHeader("origin", "https://y.qq.com")
            .addHeader("referer", "https://y.qq.com/portal/search.html")
            .build()
        val body = NetworkManager.client.newCall(request).execute().body ?: throw RuntimeException()
        val json = JSONObject(body.string())

        // Decodes HTML entities, then starts a new line before each "[" tag and drops the leading
        // newline, so "[00:01]a[00:02]b" becomes "[00:01]a\n[00:02]b".
        var lyric = Html.fromHtml(json.getString("lyric"), Html.FROM_HTML_MODE_LEGACY).toString()
        lyric = lyric.replace("[", "\n[")
        if (lyric.indexOf('\n') == 0) lyric = lyric.substring(1)

        return lyric
    }
}

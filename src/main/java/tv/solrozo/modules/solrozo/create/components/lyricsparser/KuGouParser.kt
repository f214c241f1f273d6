/*
 * Turns a shared song link into a NetworkAudio (stream URL, title, artist, cover, lyric) and
 * reports it through a callback. Links without "song.html" go to parseKgSong, which reads
 * parameters from the redirected URL and calls two JSON endpoints. For song.html pages, parse
 * downloads the HTML and reads metadata from the embedded phpParam object. When lyrics are wanted,
 * it injects a script and loads the page in an off-screen WebView. The script reports either a
 * localStorage lyric (getCacheLyric, read in onPageFinished) or the lyrics XHR URL (customAjax),
 * which shouldInterceptRequest fetches natively and replays to the page.
 */
package tv.solrozo.modules.solrozo.create.components.lyricsparser

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient

import app.html.HtmlParser

import app.util2.TryResult

import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONException
import org.json.JSONObject
import org.jsoup.nodes.Document

import tv.solrozo.base.BusinessException
import tv.solrozo.base.DefaultBusinessException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.http.await

/**
 * Keeps per-parse state in fields shared by the IO coroutine, the main thread and the JavaScript
 * bridge; createWebView destroys any earlier WebView, so an instance drives one page load at a
 * time.
 */
class KuGouParser(context: Context) : LyricsParser(context) {
    /**
     * Routes lyric results produced while the injected page loads back to the callback given to
     * injectAndLoad.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private class LyricWebViewClient(
        private val parser: KuGouParser,
        private val callback: (result: TryResult<String>) -> Unit
    ) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url.toString()
            if (url.startsWith("kugou://")) {
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        /**
         * Only the first request to lyricsApi after injectAndLoad resets parsed is handled here;
         * the hooked XMLHttpRequest.send calls customAjax before reallySend, so lyricsUrl is set
         * before the request arrives.
         */
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            if (!parser.parsed) {
                val url = request.url.toString()
                if (url.startsWith(parser.lyricsApi)) {
                    try {
                        // The body is handed back to the page as a WebResourceResponse, so the
                        // page still receives its lyric data after the callback.
                        val (lyric, response) = parser.fetchLyricsResponse()
                        callback(TryResult(lyric))
                        parser.parsed = true
                        return response
                    } catch (e: Throwable) {
                        // On failure the error is reported and parsed is set, so the request falls
                        // through to super and later lyric requests load normally.
                        callback(TryResult(DefaultBusinessException()))
                        parser.parsed = true
                    }
                }
            }
            return super.shouldInterceptRequest(view, request)
        }

        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            return false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // cachedLyric is only set when localStorage held kg_lyric_<hash>; it must have the
            // shape {"data":{"data":{"lrc":...}}}, and anything else is ignored, leaving the
            // intercept path to deliver.
            val cached = parser.cachedLyric
            if (cached.isNullOrEmpty()) return
            try {
                val lyric = JSONObject(cached).getJSONObject("data").getJSONObject("data").getString("lrc")
                callback(TryResult(lyric))
                parser.parsed = true
            } catch (ignored: Exception) {

            }
        }

    }

    /**
     * Prefix matched against intercepted URLs and written into the injected script as the XHR
     * filter.
     */
    private val lyricsApi = "https://m3ws.kugou.com/api/v1/krc/get_lyrics"

    /**
     * Written through the JavaScript bridge by customAjax and read by fetchLyricsResponse.
     */
    private var lyricsUrl: String? = null

    private var requestBody: String? = null

    private var cachedLyric: String? = null

    /**
     * Reset to false by injectAndLoad; once true, shouldInterceptRequest stops serving lyric
     * requests itself.
     */
    private var parsed: Boolean = false

    /**
     * Created, replaced and destroyed only inside runnables posted to the main looper.
     */
    private var webView: WebView? = null

    private fun createWebView(): WebView {
        webView?.destroy()
        webView = WebView(context)
        context.also { context ->
            webView?.settings?.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
                loadsImagesAutomatically = false
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
        }
        webView?.addJavascriptInterface(this, "__MV_MASTER_INJECTION__")
        webView?.clearHistory()
        webView?.clearCache(true)
        CookieSyncManager.createInstance(context)
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        WebStorage.getInstance().deleteAllData()
        return webView!!
    }

    /**
     * Returns [mime type, charset name]. For example, "application/json; charset=utf-8" gives
     * ["application/json", "UTF-8"]. A null type gives ["text/html", "UTF-8"], and a missing
     * charset falls back to "UTF-8".
     */
    private fun splitContentType(contentType: MediaType?): Array<String> {
        var mimeType: String?
        var encoding: String? = null
        if (contentType != null) {
            mimeType = "${contentType.type}/${contentType.subtype}"
            encoding = contentType.charset()?.name()
        } else {
            mimeType = "text/html"
        }
        if (encoding.isNullOrEmpty()) {
            encoding = "UTF-8"
        }
        return arrayOf(mimeType, encoding)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun parse(url: String, parseLyrics: Boolean, callback: (result: TryResult<NetworkAudio>) -> Unit) {
        // Any link without "song.html" takes the redirect-and-API path instead of page scraping.
        if (!url.contains("song.html")) {
            parseKgSong(url, parseLyrics, callback)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            // Becomes true once the WebView path owns the flow; the finally block destroys a
            // leftover WebView only while it is false.
            var loading = false
            try {
                val realUrl = cleanUrl(url)
                // Replaces the client's default User-Agent with an iPhone Safari one for the page
                // request.
                val browserRequest = Request.Builder().url(realUrl).removeHeader("User-Agent")
                    .addHeader("User-Agent", "Mozilla/5.0 (iPhone; CPU iPhone OS 16_6 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/16.6 Mobile/15E148 Safari/604.1")
                    .build()
                val response = NetworkManager.client.newCall(browserRequest).execute()
                val body = response.body ?: throw RuntimeException()
                val document = HtmlParser.parseHtml(body.string())
                // The song page embeds its data as a JS object literal assigned to `phpParam`
                var phpParam: JSONObject? = null
                for (script in document.getElementsByTag("script")) {
                    val js = script.data()
                    if (js.contains("var phpParam")) {
                        // Slices from the first "{" to two characters before the last
                        // "share_subtype" and closes the brace. For example,
                        // {"hash":"A","share_subtype":1} becomes {"hash":"A"}, which drops that
                        // key and everything after it.
                        val startIndex = js.indexOf("{")
                        val endIndex = js.lastIndexOf("share_subtype")
                        phpParam = JSONObject(js.substring(startIndex, endIndex - 2) + "}")
                        break
                    }
                }
                // A page without a phpParam script ends in the generic catch below.
                if (phpParam == null) {
                    throw RuntimeException()
                }

                val songInfo = phpParam.getJSONObject("song_info").getJSONObject("data")
                // The song counts as free only when its info carries an empty error string.
                val isFree = songInfo.getString("error").isNullOrEmpty()
                val hash = phpParam.getString("hash")
                val musicUrl = songInfo.getString("url")
                val title = songInfo.getString("songName")
                val artist = songInfo.getString("author_name")
                val cover = phpParam.getString("imgurl")
                // Without lyrics no WebView is created; the lyric is empty and loading stays
                // false.
                if (!parseLyrics) {
                    callback(TryResult(NetworkAudio(musicUrl, title, artist, cover, "", isFree, -1, -1)))
                    return@launch
                }
                // The page's own content type and charset are reused when the modified document is
                // loaded into the WebView.
                val contentType = splitContentType(body.contentType())
                // Set before injectAndLoad so the finally block cannot destroy the WebView that
                // its posted runnable creates.
                loading = true
                // Runs on WebView threads; any failure in the lyric result is reported with the
                // generic unparseable-link message.
                injectAndLoad(hash, musicUrl, document, contentType) { result ->
                    try {
                        val lyric = result.getOrThrow() as String
                        callback(TryResult(NetworkAudio(musicUrl, title, artist, cover, lyric, isFree, -1, -1)))
                    } catch (e: Throwable) {
                        callback(TryResult(BusinessException("不能解析的网址")))
                    }
                }

            } catch (e: IOException) {
                e.printStackTrace()
                callback(TryResult(BusinessException("下载失败, 请检查网络连接")))
            } catch (e: BusinessException) {
                callback(TryResult(e))
            } catch (e: JSONException) {
                e.printStackTrace()
                callback(TryResult(BusinessException("下载失败，输入的网址不正确")))
            } catch (e: Exception) {
                e.printStackTrace()
                callback(TryResult(BusinessException("不能解析的网址")))
            } finally {
                if (!loading) {
                    // Posted to the main looper because the WebView must be destroyed on the
                    // thread that created it.
                    Handler(Looper.getMainLooper()).post {
                        webView?.destroy()
                        webView = null
                    }
                }
            }
        }.start()
    }

    /**
     * Called from the hooked XMLHttpRequest.send only for URLs starting with lyricsApi; the stored
     * body is never used by fetchLyricsResponse.
     */
    @JavascriptInterface
    fun customAjax(url: String?, data: String?) {
        lyricsUrl = url
        requestBody = data
    }

    /**
     * Called by the injected script when localStorage already holds a lyric for the song hash.
     */
    @JavascriptInterface
    fun getCacheLyric(lyricStr: String?) {
        cachedLyric = lyricStr
    }

    private fun cleanUrl(url: String): String {
        var realUrl = url
        if (!realUrl.startsWith("https://") && !realUrl.startsWith("http://")) {
            if (realUrl.contains("（@酷狗音乐）")) {
                val startIndex = realUrl.indexOf("http")
                val endIndex = realUrl.indexOf("（@酷狗音乐）")
                realUrl = realUrl.substring(startIndex, endIndex)
            }
        }
        return realUrl
    }

    // Reads a cached lyric from localStorage and hooks XMLHttpRequest to report the lyrics request
    private fun buildInjectScript(kgHash: String) = """<script language="JavaScript">
            var key = "kg_lyric_${kgHash}";
            try{
                var localStorage = window.localStorage;
                var value = localStorage.getItem(key);
                if(value != null){
                    __MV_MASTER_INJECTION__.getCacheLyric(value);
                }
            }catch(err){
            }
    """ + """
    __MV_MASTER_INJECTION__.lyricsUrl = "$lyricsApi";

    __MV_MASTER_INJECTION__.getAudioUrl = function() {
        if (window.__DATA__.detail.playurl !== '') {
                return window.__DATA__.detail.playurl;
        }
        return window.__DATA__.detail.playurl_video;
    }

    XMLHttpRequest.prototype.reallyOpen = XMLHttpRequest.prototype.open;
    XMLHttpRequest.prototype.open = function(method, url, async, user, password) {
        this.url = url;
        this.reallyOpen(method, url , async, user, password);
    };

    XMLHttpRequest.prototype.reallySend = XMLHttpRequest.prototype.send;
    XMLHttpRequest.prototype.send = function(body) {
        if (this.url.startsWith(__MV_MASTER_INJECTION__.lyricsUrl)) {
            __MV_MASTER_INJECTION__.customAjax(this.url, body);
        }
        this.reallySend(body);
    };
</script>"""

    /**
     * Blocks the WebView request thread to repeat the page's lyrics GET with its own OkHttpClient
     * and take data.lrc. It then rebuilds the raw body as a WebResourceResponse for the page.
     * Every failure surfaces as an exception that shouldInterceptRequest catches.
     */
    @Throws(IOException::class, JSONException::class)
    private fun fetchLyricsResponse(): Pair<String, WebResourceResponse> {
        val url = lyricsUrl
        // Refuses to fetch anything that does not start with lyricsApi.
        if (url == null || !url.startsWith(lyricsApi)) {
            throw RuntimeException("")
        }
        val client = OkHttpClient().newBuilder().build()
        val request = Request.Builder().url(url)
            .method("GET", null)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .build()
        val response = client.newCall(request).execute()
        val body = response.body ?: throw RuntimeException("")
        val str = body.string()
        // Non-JSON bodies or a missing data object are all turned into the same RuntimeException.
        val json = try {
            JSONObject(str).getJSONObject("data")
        } catch (e: Throwable) {
            throw RuntimeException("")
        }
        val tempLyric = json.getString("lrc")

        val contentType = splitContentType(body.contentType())
        val mimeType = contentType[0]
        val encoding = contentType[1]
        val charset = Charset.forName(encoding)
        // The text is re-encoded in the declared charset so the bytes match the encoding passed to
        // WebResourceResponse.
        val inputStream = ByteArrayInputStream(str.toByteArray(charset))
        val res = WebResourceResponse(mimeType, encoding, inputStream)
        return Pair(tempLyric, res)
    }

    /**
     * Appends the script to the first head element; a document without one raises a
     * RuntimeException, which parse maps to the generic message.
     */
    private fun injectJs(document: Document, kgHash: String) {
        val header = document.getElementsByTag("head")
        if (header.isEmpty()) {
            throw RuntimeException("injectJs")
        }
        header[0].append(buildInjectScript(kgHash))
    }

    /**
     * Order matters here. The script is injected before document.toString() serializes the page,
     * and parsed is reset before the WebView exists so the intercept is armed. The song URL is
     * used as the base URL, so relative resources and the page origin resolve against the song's
     * site.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun injectAndLoad(
        kgHash: String,
        url: String,
        document: Document,
        contentType: Array<String>,
        callback: (result: TryResult<String>) -> Unit
    ) {
        injectJs(document, kgHash)
        parsed = false
        Handler(Looper.getMainLooper()).post {
            val webView = createWebView()
            webView.webViewClient = LyricWebViewClient(this, callback)
            webView.loadDataWithBaseURL(
                url,
                document.toString(),
                contentType[0],
                contentType[1],
                null
            )
        }
    }

    /**
     * Chains three requests: the share link redirect, the listen-data endpoint and the lyric
     * endpoint. The callback is always invoked on the IO coroutine, and isFree is always true on
     * this path.
     */
    fun parseKgSong(url: String, parseLyrics: Boolean, callback: (result: TryResult<NetworkAudio>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val realUrl = cleanUrl(url)
                val browserRequest = Request.Builder().url(realUrl).removeHeader("User-Agent")
                    .addHeader(
                        "User-Agent",
                        "Mozilla/5.0 AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.141 Safari/537.36"
                    )
                    .build()
                val response = NetworkManager.client.newCall(browserRequest).await()
                // The share link redirects to a URL carrying the parameters of the data API
                val locationUrl = response.request.url
                // Missing sign, data or channelId raises RuntimeException, which becomes the
                // generic unparseable-link message.
                val sign = locationUrl.queryParameter("sign") ?: throw RuntimeException()
                val dataParam = locationUrl.queryParameter("data") ?: throw RuntimeException()
                val channelId =
                    locationUrl.queryParameter("channelId") ?: throw RuntimeException()
                val listenDataRequest = Request.Builder()
                    .url(
                        "https://acsing.service.kugou.com/sing7/web/jsonp/cdn/opus/listenGetData?data=$dataParam&sign=$sign&channelId=$channelId",
                    ).removeHeader("User-Agent")
                    .addHeader(
                        "User-Agent",
                        "Mozilla/5.0 AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.141 Safari/537.36"
                    )
                    .build()
                val listenDataResponse = NetworkManager.client.newCall(listenDataRequest).await()
                val str =
                    listenDataResponse.body?.string() ?: throw RuntimeException()
                val json = JSONObject(str)
                val dataJson = json.getJSONObject("data")
                val audioUrl = dataJson.getString("opusUrl")
                val opusId = dataJson.getInt("opusId")
                val idToken = dataJson.getString("idToken")
                // optString yields "" for absent fields, so name, author and album are optional,
                // while opusUrl, opusId and idToken are required.
                val musicName = dataJson.optString("opusName")
                val author = dataJson.optString("authorName")
                val albumUrl = dataJson.optString("albumUrl")
                // The idToken from the listen-data response serves as the sign parameter of the
                // lyric request.
                val lyricRequest = Request.Builder()
                    .url(
                        "https://acsing.service.kugou.com/sing7/web/jsonp/opus/web/lrc_context?opusId=$opusId&sign=$idToken",
                    ).removeHeader("User-Agent")
                    .addHeader(
                        "User-Agent",
                        "Mozilla/5.0 AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.141 Safari/537.36"
                    )
                    .build()
                val lyricResponse = NetworkManager.client.newCall(lyricRequest).await()
                val lyricStr =
                    lyricResponse.body?.string() ?: throw RuntimeException()
                val lyricJson = JSONObject(lyricStr)
                val lyricData = lyricJson.getJSONObject("data")
                // The lyric arrives as Base64 in data.content and is decoded as UTF-8 text.
                val bytes = Base64.decode(lyricData.getString("content"), Base64.DEFAULT)
                val lyric = String(bytes, StandardCharsets.UTF_8)
                callback(TryResult(NetworkAudio(audioUrl, musicName, author, albumUrl, lyric, true, -1, -1)))
            } catch (e: IOException) {
                callback(TryResult(BusinessException("下载失败, 请检查网络连接")))
            } catch (e: BusinessException) {
                callback(TryResult(e))
            } catch (e: JSONException) {
                callback(TryResult(BusinessException("下载失败，输入的网址不正确")))
            } catch (e: Exception) {
                callback(TryResult(BusinessException("不能解析的网址")))
            }
        }
    }
}

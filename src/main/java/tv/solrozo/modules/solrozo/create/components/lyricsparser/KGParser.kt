/*
 * Turns a share page URL into a NetworkAudio by downloading the page, cutting the JSON assigned to
 * window.__DATA__ out of its scripts and reading audio URL, highlight segment, title, author and
 * cover from its detail object. For lyrics, the HTML gets a script in its head that hooks
 * XMLHttpRequest and reports the lyrics request through customAjax. A main-thread WebView loads
 * that page; shouldInterceptRequest spots the request, replays it with OkHttp, passes the lyrics
 * to the callback and answers the page with the fetched data. Failures reach the callback as
 * BusinessException.
 */
package tv.solrozo.modules.solrozo.create.components.lyricsparser

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util2.TryResult
import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.charset.Charset
import kotlin.jvm.internal.Ref
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.nodes.Document
import app.html.HtmlParser
import tv.solrozo.base.BusinessException
import tv.solrozo.base.DefaultBusinessException
import tv.solrozo.base.http.NetworkManager

// Name of the JavaScript interface object exposed to the page
private const val js = "__MV_MASTER_INJECTION__"

class KGParser(context: Context) : LyricsParser(context) {
    override fun parse(url: String, useWebView: Boolean, callback: (TryResult<NetworkAudio>) -> Unit) {
        // The network calls block, so all work runs on a new thread; the callback fires from that
        // thread or, with a WebView, from the thread that intercepts requests.
        Thread { fetchAndParse(url, useWebView, callback, this) }.start()
    }

    /**
     * Written by customAjax from the page's script and read by the WebView client.
     */
    private var requestBody: String? = null
    private var interceptUrl: String? = null
    /**
     * Never reset, so after the first match this instance lets later matching requests pass
     * through untouched.
     */
    private var intercepted: Boolean = false

    // Called by the injected script when the page sends the lyrics request
    @JavascriptInterface
    fun customAjax(url: String?, body: String?) {
        interceptUrl = url
        requestBody = body
    }

    private fun createWebView(): WebView {
        val webView  = WebView(context)
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        // Images are not needed to reach the lyrics request.
        settings.setLoadsImagesAutomatically(false)
        context.cacheDir.absolutePath
        // Exposes customAjax to the page under the js name, which the injected script calls.
        webView.addJavascriptInterface(this, js)
        return webView
    }

    private fun fetchAndParse(url: String, useWebView: Boolean, callback: (TryResult<NetworkAudio>) -> Unit, parser: KGParser) {
        try {
            val request = Request.Builder().url(url).build()
            val res = NetworkManager.client.newCall(request).execute()
            val body = res.body ?: throw Exception()
            val bodyContent = body.string()
            val document = HtmlParser.parseHtml(bodyContent)
            val nodes = document.getElementsByTag("script")
            for (node in nodes) {
                val script = node.data()
                if (script.contains("window.__DATA__")) {
                    // Takes the first '{' through the last '}' inclusive, so "window.__DATA__ =
                    // {...};" yields just the object; with no brace the substring throws and ends
                    // in the generic error.
                    val start = script.indexOf("{")
                    val end = script.lastIndexOf("}")
                    val jsonStr = script.substring(start, end + 1)
                    val data = JSONObject(jsonStr).getJSONObject("detail")
                    /// 获取音频 url
                    val audioUrl = Ref.ObjectRef<String>()
                    audioUrl.element = data.optString("playurl")
                    // optString gives "" for a missing key; a missing playurl_video then throws
                    // JSONException, caught below.
                    if (audioUrl.element.isEmpty()) {
                        audioUrl.element = data.getString("playurl_video")
                    }
                    /// 获取高潮区间
                    val segmentStart = data.optInt("segment_start", -1)
                    val segmentEnd = data.optInt("segment_end", -1)
                    /// 获取MV 标题
                    val title = data.optString("song_name")
                    /// 获取 MV 作者
                    val author = data.optString("kg_nick")
                    /// 获取 MV 封面
                    val cover = data.optString("cover")
                    //// 判断是否使用 webview
                    if (!useWebView) {
                        // Without a WebView the lyrics stay empty.
                        val audio =
                            NetworkAudio(audioUrl.element, title, author, cover, "", true, segmentStart, segmentEnd)
                        callback(TryResult(audio))
                        return
                    }
                    /// 使用 Webview 嗅探接口
                    val charset = parser.parseContentType(body.contentType())
                    parser.injectAndLoad(url, document, charset) {
                        try {
                            // Any error result or failed cast turns into the same error callback.
                            val lyrics = it.getOrThrow() as String
                            val audio =
                                NetworkAudio(audioUrl.element, title, author, cover, lyrics, true, segmentStart, segmentEnd)
                            callback(TryResult(audio))
                        } catch (error: Throwable) {
                            val exp = BusinessException("不能解析的网址")
                            callback(TryResult(exp))
                        }
                    }
                    // The callback comes later from the WebView; returning stops the search over
                    // other scripts.
                    return
                }
            }
            // No script carried window.__DATA__.
            val exp = BusinessException("不能解析的网址")
            callback(TryResult(exp))
        } catch (error: IOException) {
            val exp = BusinessException("下载失败, 请检查网络连接")
            callback(TryResult(exp))
        } catch (error: JSONException) {
            val exp = BusinessException("下载失败，输入的网址不正确")
            callback(TryResult(exp))
        } catch (error: Exception) {
            val exp = BusinessException("不能解析的网址")
            callback(TryResult(exp))
        }
    }

    /**
     * Returns [mime, charset]: "text/html; charset=GBK" gives ["text/html", "GBK"], a type without
     * charset gives UTF-8, and null gives ["text/html", "UTF-8"].
     */
    private fun parseContentType(type: MediaType?): Array<String> {
        val mimeType: String
        val encoding: String
        if (type != null) {
            mimeType = "${type.type}/${type.subtype}"
            encoding = type.charset()?.name() ?: "UTF-8"
        } else {
            mimeType = "text/html"
            encoding = "UTF-8"
        }
        return arrayOf(mimeType, encoding)
    }

    /**
     * open records each request URL and send reports only requests to lyricsUrl before sending
     * them; getAudioUrl mirrors the playurl fallback above.
     */
    private fun injectionScript(): String {
        val script = """<script language="JavaScript">
    ${js}.lyricsUrl = "https://node.kg.qq.com/webapp/proxy"

    ${js}.getAudioUrl = function() {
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
        if (this.url == ${js}.lyricsUrl) {
            ${js}.customAjax(this.url, body);
        }
        this.reallySend(body);
    };
</script>"""
        return script
    }

    /**
     * The script goes in on the calling thread, so a missing head throws back into fetchAndParse's
     * catch.
     */
    private fun injectAndLoad(url: String, document: Document, contentType: Array<String>, callback: (TryResult<String>) -> Unit) {
        /// 注入脚本
        injectScript(document)
        // 创建 WebView
        Handler(Looper.getMainLooper()).post {
            // The WebView is built on the main looper, where WebView must be created and used.
            val webView = createWebView()
            webView.webViewClient = object : WebViewClient() {
                override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                    return false
                }
                // Runs on a WebView background thread, so the blocking fetch below is allowed
                // here.
                override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                    val interceptUrl = interceptUrl
                    // Case-insensitive match, only on the first hit.
                    if (!intercepted && interceptUrl != null && interceptUrl.equals(request.url.toString(), true)) {
                        try {
                            val (resp, response) = fetchLyricsPair()
                            callback(TryResult(resp))
                            intercepted = true
                            Handler(Looper.getMainLooper()).post { view.destroy() }
                            // The page receives the replayed data instead of issuing the request
                            // itself.
                            return response
                        } catch (e: Throwable) {
                            callback(TryResult(DefaultBusinessException()))
                            intercepted = true
                            // The error goes to the callback and loading falls through to the
                            // default.
                            Handler(Looper.getMainLooper()).post { view.destroy() }
                        }
                    }
                    return super.shouldInterceptRequest(view, request)
                }
            }
            // Serializes the document with the injected script; the original URL as base keeps
            // relative links resolving as on the live page.
            val html = document.toString()
            webView.loadDataWithBaseURL(url, html, contentType[0], contentType[1], null)
        }
    }

    /**
     * Appending to the first head places the hooks ahead of scripts that follow it.
     */
    private fun injectScript(document: Document) {
        val elements = document.getElementsByTag("head")
        if (elements.isEmpty()) {
            throw RuntimeException("injectJs")
        }
        val body = elements[0]
        body.append(injectionScript())
    }

    private fun fetchLyricsPair(): Pair<String, WebResourceResponse> {
        // A missing body throws, which the caller reports as an error.
        val requestBody = requestBody ?: throw RuntimeException("")
        val client = OkHttpClient().newBuilder().build()
        val mediaType = "application/x-www-form-urlencoded".toMediaTypeOrNull()
        val body = requestBody.toRequestBody(mediaType)
        val request = Request.Builder()
            .url("https://node.kg.qq.com/webapp/proxy")
            .method("POST", body)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .build()
        val response = client.newCall(request).execute()
        val data = response.body ?: throw RuntimeException("")
        val html = data.string()

        // Accepts either [{"data":{"lyric":...}}] or {"0":{"data":{"lyric":...}}}.
        val json = try {
            JSONArray(html).getJSONObject(0)
        } catch (e: Throwable) {
            JSONObject(html).getJSONObject("0")
        }

        val lyrics = json.getJSONObject("data").getString("lyric")

        val contentType = parseContentType(data.contentType())


        val mimeType = contentType[0]
        val encoding = contentType[1]
        // The body was already read as text, so it is re-encoded with the response charset to hand
        // the page the same payload.
        val stream = ByteArrayInputStream(
            html.toByteArray(
                charset = Charset.forName(
                    contentType[1]
                )
            )
        )

        val fetchResponse = WebResourceResponse(mimeType, encoding, stream)
        return Pair(lyrics, fetchResponse)
    }
}

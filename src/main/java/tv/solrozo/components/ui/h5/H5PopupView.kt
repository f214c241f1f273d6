/*
 * Shows a web page in a cancelable dialog over a RootScreenFragment, optionally with a blurred
 * snapshot of the screen behind it. The constructor observes the fragment's lifecycle and builds
 * the DWebView. Its client serves a local HTML response in place of any request whose host is not
 * on the configured whitelist. The dialog closes when the fragment stops or when an H5Constants
 * event arrives on EventBus, and its dismiss listener detaches and destroys the WebView. The
 * fragment's create and destroy callbacks register and unregister the EventBus subscription.
 */
package tv.solrozo.components.ui.h5

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RenderEffect
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.util2.ToastHelper
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import java.io.ByteArrayInputStream
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.R
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.libraries.dsbridge.DWebView
import tv.solrozo.libraries.ui.dialog.BaseDialog

@Suppress("DEPRECATION")
class H5PopupView constructor(
    val fragment: RootScreenFragment,
    private val url: String,
    private val showBlurBackground: Boolean
) : BaseDialog(fragment, R.layout.components_h5_popup_view, cancelable = true),
    DefaultLifecycleObserver {

    private var webView: DWebView? = null

    init {
        // Adding the observer replays lifecycle events up to the fragment's current state, so
        // onCreate, and with it the EventBus registration, runs here if the fragment is already
        // created.
        fragment.lifecycle.addObserver(this)
        setupWebView()
        // The WebView is detached from its parent before it is destroyed, and any exception thrown
        // during teardown is swallowed so the dismissal still completes.
        setOnDismissListener {
            webView?.removeJavascriptObject("")
            (webView?.parent as? ViewGroup)?.removeView(webView)
            try {
                webView?.loadUrl("")
                webView?.destroy()
            } catch (_: Throwable) {}
        }
    }

    private fun setupWebView() {
        webView = findViewById(R.id.d_web_view)
        val backgroundImageView = findViewById<AppCompatImageView>(R.id.background_image_view)!!
        backgroundImageView.visibility = if (showBlurBackground) View.VISIBLE else View.GONE

        webView?.apply {
            addJavascriptObject(H5FragmentJSAPI(), null)
            // A fixed textZoom of 100 stops page text from following the system font scale.
            settings.textZoom = 100
            settings.javaScriptCanOpenWindowsAutomatically = false
        }

        webView?.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // 检查当前URL是否在白名单中
                val requestUrl = request?.url?.toString() ?: ""
                // For allowed hosts the default return lets the WebView load the request normally;
                // any other host gets the local text/html response and no network load.
                if (isUrlAllowed(requestUrl)) {
                    return super.shouldInterceptRequest(view, request)
                } else {
                    val errorHtml = ""
                    val inputStream = ByteArrayInputStream(errorHtml.toByteArray())
                    return WebResourceResponse("text/html", "utf-8", inputStream)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // When the config value check_url is the string "true", every navigation started
                // by the page is consumed and not loaded.
                if (ConfigManager.getConfigValue("check_url") == "true") {
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onRenderProcessGone(
                view: WebView?,
                detail: RenderProcessGoneDetail?
            ): Boolean {
                return false
            }
        }

        webView?.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // Alerts become toasts, and confirming at once lets the page's script carry on
                // without a dialog.
                message?.let { ToastHelper.postToast(fragment.requireContext(), it) }
                result?.confirm()
                return true
            }

            override fun onJsConfirm(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                return super.onJsConfirm(view, url, message, result)
            }

            override fun onJsPrompt(
                view: WebView?,
                url: String?,
                message: String?,
                defaultValue: String?,
                result: JsPromptResult?
            ): Boolean {
                return super.onJsPrompt(view, url, message, defaultValue, result)
            }
        }

        webView?.setBackgroundColor(Color.TRANSPARENT)
        webView?.loadUrl(url)

        // 应用模糊背景
        if (showBlurBackground) {
            applyBlurBackground(backgroundImageView)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        EventBus.getDefault().unregister(this)
        fragment.lifecycle.removeObserver(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissEvent(event: H5Constants) {
        dismiss()
    }

    override fun onStop(owner: LifecycleOwner) {
        // When the fragment stops, for example when the app goes to the background, the dialog
        // closes and its WebView is destroyed.
        dismiss()
    }

    // 检查URL是否在白名单中
    private fun isUrlAllowed(url: String): Boolean {
        val host = Uri.parse(url).host?.lowercase()
        if (host.isNullOrEmpty()) return false
        return ConfigManager.baseConfig.url_white_list.any { whiteListedUrl ->
            val allowedHost = whiteListedHost(whiteListedUrl)
            allowedHost.isNotEmpty() && (host == allowedHost || host.endsWith(".$allowedHost"))
        }
    }

    // 白名单项可以是完整URL或域名，取出其中的域名部分
    private fun whiteListedHost(entry: String): String {
        val parsedHost = Uri.parse(entry.trim()).host
        // An entry without a scheme parses with no host, so the text before the first slash and
        // then the first colon is used: example.com:8080/x gives example.com.
        val host = parsedHost ?: entry.trim().substringBefore('/').substringBefore(':')
        // A leading dot is dropped, so .example.com acts like example.com; an entry that reduces
        // to nothing matches no host.
        return host.trimStart('.').lowercase()
    }

    fun applyBlurBackground(backgroundImageView: AppCompatImageView) {
        // Any exception while blurring or capturing is swallowed, so the dialog still opens with
        // no background image.
        try {
            // RenderEffect exists only from API 31, so older devices show the snapshot unblurred.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                backgroundImageView.setRenderEffect(
                    RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.MIRROR)
                )
            }

            val activity = fragment.activity ?: return
            // The decor view's drawing cache is rebuilt and then copied, so the bitmap no longer
            // depends on the cache. A null config falls back to ARGB_8888. A missing activity or
            // cache ends the method without a snapshot.
            val bitmap = activity.window.decorView.run {
                destroyDrawingCache()
                isDrawingCacheEnabled = true
                buildDrawingCache()
                drawingCache?.copy(drawingCache.config ?: Bitmap.Config.ARGB_8888, false)
            } ?: return

            // The snapshot fades in over 600 ms through the fragment's Glide request manager.
            DrawableCrossFadeFactory.Builder(600)
                .setCrossFadeEnabled(true).build().run {
                    fragment.getRequestManager().load(bitmap)
                        .transition(DrawableTransitionOptions.with(this))
                        .into(backgroundImageView)
                }

        } catch (_: Exception) {

        }
    }
}

/*
 * Shows a web page in a WebView built in code, loading the URL taken from the screen arguments
 * held by the view model. The view is created and configured in onCreateContentView, which sets
 * the webView field. onPause, onResume and onDestroy then use that field, so they depend on the
 * content view having been created first. Links that start with http stay inside the WebView,
 * other links open in an external app, and each page title the WebView receives becomes the screen
 * title.
 */
package tv.solrozo.components.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.components.databinding.ComponentsWebViewFragmentBinding

class WebViewFragment : BaseScreenFragment<WebViewArguments, WebViewViewModel, WebViewPresenter>() {

    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        hideLoading()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The WebView is detached from its parent before destroy, since destroy is meant to run
        // only after the view has left the view hierarchy.
        if (webView.parent is ViewGroup) {
            (webView.parent as ViewGroup).removeView(webView)
        }

        webView.loadUrl("")
        webView.destroy()
    }

    /**
     * The WebView's history is never walked back here; back presses always report false.
     */
    override fun handleBackPressed() = false

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ComponentsWebViewFragmentBinding.inflate(inflater, container, false)

        webView = WebView(requireContext())

        // -1 is MATCH_PARENT, so the WebView fills the root layout in both directions.
        binding.root.addView(webView, ConstraintLayout.LayoutParams(-1, -1))

        webView.settings.apply {
            @SuppressLint("SetJavaScriptEnabled")
            javaScriptEnabled = true//JS
            // Wide viewport plus overview mode zooms pages out to fit the screen width; pinch zoom
            // stays on with the on-screen buttons hidden.
            useWideViewPort = true//wideviewport
            loadWithOverviewMode = true//loadwithoverviewmode
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true//DOMStorage
        }

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                return try {
                    val url = request?.url?.toString()

                    // This covers both http and https; a scheme such as mailto: takes the else
                    // branch and is handed to another app.
                    if (url?.startsWith("http") == true) {
                        // 使app自己处理网页内的链接请求
                        super.shouldOverrideUrlLoading(view, request)
                    } else {
                        // 使用外部浏览器
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url!!)))

                        true
                    }
                } catch (t: Throwable) {
                    // A null URL, which makes url!! throw, or an intent that no app can handle
                    // falls back to the default handling, which lets the WebView load the request
                    // itself.
                    super.shouldOverrideUrlLoading(view, request)
                }
            }

            override fun onRenderProcessGone(
                view: WebView,
                detail: RenderProcessGoneDetail
            ): Boolean {
                return false
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                // Null titles are skipped, so the previous title stays.
                title?.let { setTitle(it) }
            }
        }

        // The URL is loaded once, each time the content view is created.
        webView.loadUrl(getViewModel().arguments.url)

        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // Forwarding the pause lets the WebView suspend its work while the fragment is not
        // visible; onResume below restarts it.
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()

        webView.onResume()
    }
}

/*
 * Hosts a web page in a screen fragment through a bridge-enabled DWebView. The WebView is built
 * once in onCreate and outlives view recreation: onCreateContentView attaches it to a fresh
 * binding root, onDestroyView detaches it, and only onDestroy destroys it. Native code talks to
 * the page through callHandler with H5Method names. These calls cover appear and disappear on
 * resume and pause, a refresh on view-model events or login events, and a request for share data.
 * That share data is decoded and handed to the presenter.
 */
package tv.solrozo.components.ui.h5

import tv.solrozo.base.jsonFormat

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import tv.solrozo.components.account.LoginEvent
import kotlinx.serialization.builtins.nullable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.ActionResult
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.R
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.databinding.ComponentsH5FragmentBinding
import tv.solrozo.components.ui.flower.FlowerInputPopupView
import tv.solrozo.components.ui.flower.FlowerPopupView
import tv.solrozo.components.ui.video.player.SharePopupView
import tv.solrozo.libraries.dsbridge.DWebView

class H5Fragment : BaseScreenFragment<H5Arguments, H5ViewModel, H5Presenter>() {

    private val bindingHolder = ViewBindingHolder<ComponentsH5FragmentBinding>(this)
    /**
     * Created in onCreate rather than per view, so the loaded page and its history survive when
     * the fragment's view is torn down and rebuilt.
     */
    private lateinit var webView: DWebView
    /**
     * Set only in onCreate. It stays false for a fragment that started fresh, even when its view
     * is later recreated.
     */
    private var restored = false

    override fun isPopGestureEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restored = savedInstanceState != null
        // Registration here pairs with unregistration in onDestroy, so onLoginEvent can fire while
        // the view is gone.
        EventBus.getDefault().register(this)
        // Static WebView setting that applies process-wide. It follows the application's debug
        // flag.
        WebView.setWebContentsDebuggingEnabled(BaseApplication.instance.debug)
        webView = DWebView(requireContext()).apply {
            // Registered with a null namespace, exposing H5FragmentJSAPI for calls from the page.
            addJavascriptObject(H5FragmentJSAPI(), null)
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    // A null page title becomes an empty string.
                    setTitle(title ?: "")
                }
            }
            webViewClient = object : WebViewClient() {

                @RequiresApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    var href = request?.url?.toString()
                    return try {
                        // Any href starting with "http" (which includes https) gets default
                        // handling. Anything else, such as mailto: or tel:, is handed to another
                        // app via ACTION_VIEW. If building or starting that intent throws, the
                        // catch falls back to default handling.
                        if (href != null && href.startsWith("http")) {
                            super.shouldOverrideUrlLoading(view, request)
                        } else {
                            // 处理非 HTTP 协议，如 mailto: 或 tel:
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(href))
                            startActivity(intent)
                            true
                        }
                    } catch (tr: Throwable) {
                        return super.shouldOverrideUrlLoading(view, request)
                    }
                }

                @RequiresApi(Build.VERSION_CODES.O)
                override fun onRenderProcessGone(
                    view: WebView?,
                    detail: RenderProcessGoneDetail?
                ): Boolean {
                    // Returning false leaves the render-process loss unhandled by this client.
                    return false
                }
            }
            //不要缩放
            settings.textZoom = 100
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Detaches the WebView from any parent first, then clears the page and destroys it.
        webView.apply {
            (parent as? ViewGroup)?.removeView(this)
            loadUrl("")
            destroy()
        }
    }

    override fun onDestroyView() {
        // Detaching the WebView here lets the next onCreateContentView add it to a new root.
        // Otherwise addView would throw, because the view would still have a parent.
        bindingHolder.binding.root.removeAllViews()
        super.onDestroyView()
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingHolder.set(ComponentsH5FragmentBinding.inflate(inflater, container, false))
        val root = bindingHolder.binding.root
        // MATCH_CONSTRAINT with all four edges tied to the parent makes the WebView fill the root.
        root.addView(webView, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        ).also {
            it.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            it.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })

        // Dark mode uses the bar's dark style. Otherwise the left icon becomes a close drawable.
        // Either way, the left icon pops the screen.
        if (getViewModel().arguments.isDark) {
            getNavigationBar().applyDarkStyle()
        } else {
            getNavigationBar().setLeftIcon(ContextCompat.getDrawable(requireContext(), R.drawable.components_h5_nav_close))
        }
        getNavigationBar().setLeftIconOnClickListener(::onNavCloseClick)
        if (!getViewModel().arguments.shareHidden) {
            getNavigationBar().addRightIcon(R.drawable.components_h5_nav_share, ::onShareClick)
        }
        // Loads the URL on a fresh start. After a state restore, it loads only when the WebView
        // holds no URL yet. Because restored is fixed in onCreate, a rebuilt view in a fresh
        // fragment reloads the URL too.
        if(!restored || webView.url == null) {
            webView.loadUrl(getViewModel().arguments.url)
        }

        val event = getViewModel().events
        // Observed with the view lifecycle, so every view-model event refreshes the page only
        // while the view exists.
        event.observe(viewLifecycleOwner) {
            refreshWebView()
        }

        return root
    }

    override fun handleBackPressed(): Boolean {
        // Back steps through the page's history first. The screen's own back handling runs only
        // when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.handleBackPressed()
    }

    override fun shouldHideSystemUi(): Boolean {
        return !getViewModel().arguments.isDark
    }

    override fun isInsetsHandled(): Boolean {
        return getViewModel().arguments.isNavigationBarHidden
    }

    private fun onNavCloseClick() {
        screenNavigator?.pop()
    }

    private fun onShareClick(view: View) {
        showSharePopupView()
    }

    fun showSharePopupView() {
        SharePopupView(this) { scene ->
            try {
                // Asks the page for share data. The JSON reply must decode as an ActionResult with
                // code 0, and its data must decode as H5ShareData. For example, a reply of
                // {"code":1} stops at the code check and shows the error toast, as does any decode
                // failure.
                webView.callHandler(H5Method.GetShareData.methodName, null) { result: JSONObject ->
                    val data = try {
                        jsonFormat.decodeFromString(
                            ActionResult.serializer().nullable,
                            result.toString()
                        )
                    } catch (tr: Throwable) {
                        null
                    }
                    if (data == null) {
                        showToast("出错了，请稍后再试")
                        return@callHandler
                    }
                    if (data.code != 0) {
                        showToast("出错了，请稍后再试")
                        return@callHandler
                    }
                    val shareData = data.data?.let {
                        try {
                            jsonFormat.decodeFromJsonElement(H5ShareData.serializer().nullable,
                                it
                            )
                        } catch (tr: Throwable) {
                            null
                        }
                    }
                    if (shareData == null) {
                        showToast("出错了，请稍后再试")
                        return@callHandler
                    }
                    // The presenter reports completion with an error or null, and only a non-null
                    // error is shown.
                    presenter.share(scene, shareData) {
                        if (it != null) {
                            showError(it)
                        }
                    }
                }
            } catch (tr: Throwable) {
                // Catches exceptions thrown while starting the bridge call. Failures inside the
                // reply are handled by the toasts above.
                showError(tr)
            }
        }.show()
    }

    /**
     * A logged-in user gets the flower popup after the presenter supplies the flower amount. Both
     * a preset count and a custom count from the input popup go through giveClick with the
     * recipient's user_id and work_id. A logged-out user is sent to phone verification instead.
     */
    fun giveFlower(data: H5GiveFlowerData) {
        if (AccountManager.isLoggedIn()) {
            val giveClick: (Int) -> Unit = { count ->
                presenter.giveFlower(data.user_id, data.work_id, count)
            }
            presenter.requestUserFlowerAmount {
                FlowerPopupView(this, it, data.user_name, data.user_image, {
                    FlowerInputPopupView(this, giveClick).show()
                }, giveClick).show()
            }
        } else {
            screenNavigator?.transitionGate?.verifyPhone {
            }
        }
    }

    fun refreshWebView() {
        // Closes the keyboard before asking the page to refresh. Bridge failures are ignored.
        hideKeyboard()
        try {
            webView.callHandler(H5Method.Refresh.methodName, null) { _: JSONObject ->
            }
        } catch (tr: Throwable) {
        }
    }

    /**
     * Runs on the main thread. It sends the same refresh call as refreshWebView but leaves the
     * keyboard alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        try {
            webView.callHandler(H5Method.Refresh.methodName, null) { _: JSONObject ->
            }
        } catch (tr: Throwable) {
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // The page is told it is disappearing before the WebView pauses.
            webView.callHandler(H5Method.DidDisappear.methodName, null) { _: JSONObject ->
            }
            webView.onPause()
        } catch (tr: Throwable) {
        }
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        try {
            // DidAppear is sent just before the WebView resumes, mirroring onPause.
            webView.callHandler(H5Method.DidAppear.methodName, null) { _: JSONObject ->
            }
            webView.onResume()
        } catch (tr: Throwable) {
        }
    }
}

package tv.solrozo.components.ui.h5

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
import events.LoginEvent
import kotlinx.serialization.builtins.nullable
import navigation.popScreen
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.baseModelJson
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
    private lateinit var webView: DWebView

    override fun isPopGestureEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        WebView.setWebContentsDebuggingEnabled(BaseApplication.instance.isDebug)
        webView = DWebView(requireContext()).apply {
            addJavascriptObject(H5FragmentJSAPI(), null)
            webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    applyTitle(title ?: "")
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
        webView.apply {
            A("")

            (parent as? ViewGroup)?.removeView(this)
            loadUrl("")
            destroy()
        }
    }

    override fun onDestroyView() {
        bindingHolder.binding.root.removeAllViews()
        super.onDestroyView()
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingHolder.binding = ComponentsH5FragmentBinding.inflate(inflater, container, false)
        val root = bindingHolder.binding.root
        root.addView(webView, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        ).also {
            it.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            it.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })

        if (viewModel.arguments.isDark) {
            navigationBar.applyDarkStyle()
        } else {
            navigationBar.setLeftIcon(R.drawable.components_h5_nav_close)
        }
        navigationBar.setLeftIconOnClickListener(::onNavCloseClick)
        if (!viewModel.arguments.shareHidden) {
            navigationBar.addRightIcon(R.drawable.components_h5_nav_share, ::onShareClick)
        }
        if(!isRestored()) {
            webView.loadUrl(viewModel.arguments.url)
        }

        val event = viewModel.refreshEvent
        event.observe(viewLifecycleOwner) {
            refreshWebView()
        }

        return root
    }

    override fun onBackPressed(): Boolean {
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onBackPressed()
    }

    override fun isStatusBarLight(): Boolean {
        return !viewModel.arguments.isDark
    }

    override fun isNavigationBarHidden2(): Boolean {
        return viewModel.arguments.isNavigationBarHidden
    }

    private fun onNavCloseClick(view: View) {
        navigator?.popScreen()
    }

    private fun onShareClick(view: View) {
        showSharePopupView()
    }

    fun showSharePopupView() {
        SharePopupView(this) { scene ->
            try {
                webView.callHandler(H5Method.GetShareData.methodName, null) { result: JSONObject ->
                    val data = try {
                        baseModelJson.decodeFromString(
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
                            baseModelJson.decodeFromJsonElement(H5ShareData.serializer().nullable,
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
                    presenter.share(scene, shareData) {
                        if (it != null) {
                            showError(it)
                        }
                    }
                }
            } catch (tr: Throwable) {
                showError(tr)
            }
        }.show()
    }

    fun giveFlower(data: H5GiveFlowerData) {
        if (AccountManager.isLoggedIn()) {
            val giveClick: (Int) -> Unit = { count ->
                presenter.sendFlower(data.user_id, data.work_id, count)
            }
            presenter.loadFlowerCount {
                FlowerPopupView(this, it, data.user_name, data.user_image, {
                    FlowerInputPopupView(this, giveClick).show()
                }, giveClick).show()
            }
        } else {
            navigator?.accountNavigator?.verifyPhone {
            }
        }
    }

    fun refreshWebView() {
        hideKeyboard()
        try {
            webView.callHandler(H5Method.Refresh.methodName, null) { _: JSONObject ->
            }
        } catch (tr: Throwable) {
        }
    }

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
            webView.callHandler(H5Method.DidAppear.methodName, null) { _: JSONObject ->
            }
            webView.onResume()
        } catch (tr: Throwable) {
        }
    }
}

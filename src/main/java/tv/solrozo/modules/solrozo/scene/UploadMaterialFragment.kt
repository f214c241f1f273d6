/*
 * Lets the user tag a chosen video material, accept the sharing rules and upload it, showing
 * progress in a loading dialog. The view model holds the screen state: tag text, the agreement
 * flag, the focused tag, the thumbnail and its size, plus `progress` and `state` LiveData. The
 * presenter first loads the cover into the view model, and later checks the phone binding and runs
 * the upload. The state observer drives the dialog and, on success, posts an event and pops back
 * to the material chooser. Delayed navigation goes through `mainHandler`, whose callbacks are
 * cleared in `onDestroy`.
 */
package tv.solrozo.modules.solrozo.scene

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import android.text.InputFilter
import org.greenrobot.eventbus.EventBus
import tv.solrozo.libraries.utils.DisplayUtils
import org.json.JSONObject
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.solrozo.SolrozoModule
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateUploadMaterialFragmentBinding
import tv.solrozo.renderer.Renderer
import tv.solrozo.libraries.utils.setRoundedCorners

class UploadMaterialFragment : BaseScreenFragment<UploadMaterialArguments, UploadMaterialViewModel, UploadMaterialPresenter>() {
    /** 页面Binding持有者 */
    private val bindingHolder = ViewBindingHolder<SolrozoCreateUploadMaterialFragmentBinding>(this)

    /** 提示框 */
    private var progressDialog: UploadLoadingDialog? = null

    /**
     * Main-looper handler for delayed pops and success navigation; its pending callbacks are
     * removed in onDestroy so none fire after the fragment is gone.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 自定义点击事件
     */
    class ShareRuleSpan : ClickableSpan() {
        // Builds JSON params with the share-rule URL from SolrozoModule.model and shareHidden set
        // to true, then opens the "h5" page of the "solrozo" module with them as a string.
        override fun onClick(widget: View) {
            val params = JSONObject()
            params.put("url", SolrozoModule.model.user_video_share_rule)
            params.put("shareHidden", true)
            ScreenRouter.openPage("solrozo", "h5", params.toString())
        }
    }

    /**
     * Same as ShareRuleSpan, but it opens the URL in scene_upload_agreement.
     */
    class AgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            val params = JSONObject()
            params.put("url", SolrozoModule.model.scene_upload_agreement)
            params.put("shareHidden", true)
            ScreenRouter.openPage("solrozo", "h5", params.toString())
        }
    }

    override fun isInsetsHandled(): Boolean {
        return false
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingHolder.set(SolrozoCreateUploadMaterialFragmentBinding.inflate(inflater, container, false))
        setTitle("上传素材")

        // 初始化UI
        val spannableString = SpannableString("已阅读并同意《用户素材分享规则》上传素材需符合《素材审核标准》")
        // 两个《》区间分别可点击打开对应的规则页面
        spannableString.setSpan(ShareRuleSpan(), 6, 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Offsets count characters: [6, 16) covers the first bracketed title with both brackets,
        // and [23, length) runs from the second opening bracket to the end, so any edit to the
        // text means recounting both.
        spannableString.setSpan(AgreementSpan(), 23, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        bindingHolder.binding.uploadAgreementTextView.movementMethod = LinkMovementMethod.getInstance()
        bindingHolder.binding.uploadAgreementTextView.text = spannableString

        setRoundedCorners(bindingHolder.binding.coverImageView, DisplayUtils.dpToPx(requireContext(), 12f))

        // 选择素材按钮
        bindingHolder.binding.chooseVideoButton.setOnClickListener { openChooseMaterial(it) }

        // 标签1
        bindingHolder.binding.tag1EditText.filters = arrayOf(InputFilter.LengthFilter(4))
        // The length filter is set before setText, so a restored tag longer than 4 characters is
        // cut to 4 as well.
        bindingHolder.binding.tag1EditText.setText(getViewModel().tag1)
        bindingHolder.binding.tag1EditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->  onTag1FocusChanged(v, hasFocus) }
        bindingHolder.binding.tag1EditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Mirrors every edit into the view model, so the tag survives view recreation; a
                // null Editable is stored as "".
                getViewModel().tag1 = s?.toString() ?: ""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 标签2
        bindingHolder.binding.tag2EditText.filters = arrayOf(InputFilter.LengthFilter(4))
        bindingHolder.binding.tag2EditText.setText(getViewModel().tag2)
        bindingHolder.binding.tag2EditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->  onTag2FocusChanged(v, hasFocus)}
        bindingHolder.binding.tag2EditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                getViewModel().tag2 = s?.toString() ?: ""
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // 用户协议
        bindingHolder.binding.uploadAgreementImageView.isSelected = getViewModel().isAgreed
        // The image's selected state is the only visual of isAgreed and is set again after each
        // toggle.
        bindingHolder.binding.uploadAgreementImageView.setOnClickListener { toggleAgreement(it) }

        // 上传视频
        bindingHolder.binding.uploadButton.setOnClickListener { onSubmitClick(it) }

        // The dialog is created once per fragment instance and reused if the content view is built
        // again.
        if (progressDialog == null) {
            progressDialog = UploadLoadingDialog(this)
        }

        // 获取封面
        presenter.getCover { e ->
            if (bindingHolder.isBound) {
                // A null error means the cover loaded; the refresh goes through runOnUiThread so
                // the view work runs on the main thread.
                if (e == null) {
                    requireActivity().runOnUiThread { refreshCoverImage() }
                } else {
                    showToast("视频封面获取失败!")
                    // On failure the screen pops at once if resumed, otherwise 300 ms later
                    // through mainHandler; the isBound check skips all of this once the view is
                    // gone.
                    val lifecycleState = this@UploadMaterialFragment.lifecycle.currentState
                    if (lifecycleState.isAtLeast(Lifecycle.State.RESUMED)) {
                        screenNavigator?.pop()
                    } else {
                        // 页面不在前台时延迟返回
                        mainHandler.postDelayed( {
                            screenNavigator?.pop()
                        }, 300)
                    }

                }
            }
        }

        // Applies the focus highlight restored from the view model before any focus event arrives.
        updateTagBorders()

        // Observers are tied to the view lifecycle, so a rebuilt view gets the current value
        // again; this is why a held Start state only reshows the dialog.
        getViewModel().progress.observe(viewLifecycleOwner) { updateProgress(it) }
        getViewModel().state.observe(viewLifecycleOwner) { handleUploadState(it) }

        return bindingHolder.binding.root
    }

    /**
     * Returns early while no thumbnail exists. The cover height keeps the video aspect over the
     * screen width minus 37.5dp per side. For example, 855 px content width on a 1920x1080 video
     * gives 855*1080/1920 = 480 by integer division. A zero width or height leaves the layout
     * unchanged.
     */
    fun refreshCoverImage() {
        val bitmap = getViewModel().thumbnail ?: return
        if (getViewModel().width > 0 && getViewModel().height > 0) {
            val layoutParams = bindingHolder.binding.coverContainer.layoutParams
            val width = DisplayUtils.getScreenSize(requireActivity()).width - DisplayUtils.dpToPx(requireContext(), 37.5F) * 2
            layoutParams.height = width * getViewModel().height / getViewModel().width
            bindingHolder.binding.coverContainer.layoutParams = layoutParams
        }
        bindingHolder.binding.coverImageView.setImageBitmap(bitmap)
    }

    fun onFragmentHidden() {
    }

    /**
     * Grows the spacer by the keyboard height minus 114dp, only when that is positive. For
     * example, a 900 px keyboard with 114dp = 342 px gives 558 px. The scroll waits 100 ms so it
     * runs after the new layout.
     */
    override fun onKeyboardHeightChanged(height: Int) {
        if (bindingHolder.isBound) {
            val seatHeight = height - DisplayUtils.dpToPx(requireContext(), 114F)
            if (seatHeight > 0) {
                val layoutParams = bindingHolder.binding.seatView.layoutParams
                layoutParams.height = seatHeight
                bindingHolder.binding.seatView.layoutParams = layoutParams
            }
            bindingHolder.binding.contentScrollView.postDelayed(Runnable {
                scrollToBottom()
            }, 100)
        }
    }

    private fun openChooseMaterial(view: View) {
        // 跳转到选择素材
        screenNavigator?.openWithArguments(UploadChooseMaterialFragment::class.java)
    }

    /**
     * Gaining focus records 1 and losing it records -1, and -1 means no tag is highlighted; tag 2
     * behaves the same with 2.
     */
    private fun onTag1FocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            getViewModel().focusedTag = 1
        } else {
            getViewModel().focusedTag = -1
        }
        updateTagBorders()
    }

    private fun onTag2FocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            getViewModel().focusedTag = 2
        } else {
            getViewModel().focusedTag = -1
        }
        updateTagBorders()
    }

    private fun toggleAgreement(view: View) {
        getViewModel().isAgreed = !getViewModel().isAgreed
        bindingHolder.binding.uploadAgreementImageView.isSelected =  getViewModel().isAgreed
    }

    /**
     * Checks run in order: a missing thumbnail leaves the screen, an empty tag1 or missing
     * agreement only shows a toast, and tag2 may be empty. Only when the phone check reports no
     * error is the state set to Start, which shows the dialog through the observer, and the upload
     * begun.
     */
    private fun onSubmitClick(view: View) {
        if (getViewModel().thumbnail == null) {
            showToast("视频封面截取失败")
            screenNavigator?.pop()
            return
        }

        if (getViewModel().tag1.isEmpty()) {
            showToast("请填写素材标签1!")
            return
        }

        if (!getViewModel().isAgreed) {
            showToast("请阅读并同意《用户素材分享规则》和《素材审核标准》")
            return
        }

        presenter.queryBindPhone { e ->
            if (e == null) {
                getViewModel().state.value = UploadState.Start
                presenter.upload()
            }
        }
    }

    /**
     * Scrolls toward a fixed y of 2000 px to bring the lower fields above the keyboard.
     */
    private fun scrollToBottom() {
        bindingHolder.binding.contentScrollView.smoothScrollTo(0, 2000)
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
    }

    /**
     * The text is updated every call, but show() only runs when the dialog is hidden, so Start
     * then Submit reuses one dialog.
     */
    private fun showProgressText(text: String) {
        progressDialog?.setText(text)
        if (progressDialog?.isShowing() == true) {
            return
        }
        progressDialog?.show()
    }

    private fun updateProgress(progress: Double) {
        progressDialog?.setProgress(progress)
    }

    /**
     * The focused container gets a transparent fill and a 1.5dp #3B89FF border while the other
     * gets the #F5F5F5 fill with no border; any other value, such as -1, gives both the plain
     * fill.
     */
    private fun updateTagBorders() {
        when (getViewModel().focusedTag) {
            1 -> {
                bindingHolder.binding.tag1Container.setBackgroundColor(Color.argb(0, 0, 0, 0))
                bindingHolder.binding.tag1Container.borderWidth = DisplayUtils.dpToPx(requireContext(), 1.5f)
                bindingHolder.binding.tag1Container.borderColor = Color.parseColor("#3B89FF")
                bindingHolder.binding.tag2Container.setBackgroundColor(Color.parseColor("#F5F5F5"))
                bindingHolder.binding.tag2Container.borderWidth = 0
            }
            2 -> {
                bindingHolder.binding.tag1Container.setBackgroundColor(Color.parseColor("#F5F5F5"))
                bindingHolder.binding.tag1Container.borderWidth = 0
                bindingHolder.binding.tag2Container.setBackgroundColor(Color.argb(0, 0, 0, 0))
                bindingHolder.binding.tag2Container.borderWidth = DisplayUtils.dpToPx(requireContext(), 1.5f)
                bindingHolder.binding.tag2Container.borderColor = Color.parseColor("#3B89FF")
            }
            else -> {
                bindingHolder.binding.tag1Container.setBackgroundColor(Color.parseColor("#F5F5F5"))
                bindingHolder.binding.tag1Container.borderWidth = 0
                bindingHolder.binding.tag2Container.setBackgroundColor(Color.parseColor("#F5F5F5"))
                bindingHolder.binding.tag2Container.borderWidth = 0
            }
        }
    }

    /**
     * Failed resets the state to None, and the observer then calls this method again to dismiss
     * the dialog. Succeed dismisses first, then navigates at once when resumed or 300 ms later
     * otherwise.
     */
    fun handleUploadState(state: UploadState) {
        when (state) {
            UploadState.None -> {
                dismissProgress()
            }
            UploadState.Start -> {
                showProgressText("文件上传中")
                // The upload starts from the click, not from here: a view made again while Start
                // is still held only shows the progress.
            }
            UploadState.Submit -> {
                showProgressText("提交中...")
            }
            UploadState.Failed -> {
                showToast("上传提交失败，请稍后重试")
                getViewModel().state.value = UploadState.None
            }
            UploadState.Succeed -> {
                dismissProgress()
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    onUploadSucceeded()
                } else {
                    mainHandler.postDelayed({ onUploadSucceeded() }, 300)
                }
            }
            else -> {}
        }
    }

    /**
     * Reached from the Succeed state, either directly or through mainHandler.
     */
    fun onUploadSucceeded() {
        showToast("上传成功")
        // The success event is posted before navigating. The screens above the material chooser
        // are then closed, so the chooser is shown again.
        EventBus.getDefault().post(MaterialUploadSucceedEvent())
        screenNavigator?.popTo(UploadChooseMaterialFragment::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Renderer.setup()
        super.onCreate(savedInstanceState)
    }

    /**
     * Clears pending delayed pops and success navigation and closes the dialog before the base
     * teardown.
     */
    override fun onDestroy() {
        mainHandler.removeCallbacksAndMessages(null)
        progressDialog?.dismiss()
        super.onDestroy()
    }

}

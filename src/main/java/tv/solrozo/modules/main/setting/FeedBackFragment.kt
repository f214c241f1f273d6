/*
 * Builds the feedback screen, where the user picks one of three feedback types, types a message
 * and submits it, or saves a QR image to the gallery. The chosen type lives in the view model's
 * `feedbackType` LiveData. Button clicks only post to it, and an observer restyles the three
 * buttons from it. Submitting checks the type and the text, then runs the network request in the
 * view model's scope, with loading shown around it. The binding must be put into `bindingHolder`
 * before any `bindingHolder.binding` access, so the set call comes first in `onCreateContentView`.
 */
package tv.solrozo.modules.main.setting

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.R
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.MainModule
import tv.solrozo.modules.main.databinding.MainMineFeedbackFragmentBinding

class FeedBackFragment : NoneArgumentsScreenFragment<FeedBackViewModel, FeedBackPresenter>() {

    private val bindingHolder = ViewBindingHolder<MainMineFeedbackFragmentBinding>(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = MainMineFeedbackFragmentBinding.inflate(inflater, container, false)
        val view = binding.root
        bindingHolder.set(binding)
        setTitle("反馈和建议")
        bindingHolder.binding.playTypeButton.setOnClickListener {
            // Posting only changes the LiveData; the button highlight follows through the observer
            // registered below.
            getViewModel().feedbackType.postValue(FeedbackType.Play)
        }
        bindingHolder.binding.accountTypeButton.setOnClickListener {
            getViewModel().feedbackType.postValue(FeedbackType.Account)
        }
        bindingHolder.binding.createTypeButton.setOnClickListener {
            getViewModel().feedbackType.postValue(FeedbackType.Create)
        }

        // Lets long text scroll inside the EditText itself.
        bindingHolder.binding.contentEditText.movementMethod = ScrollingMovementMethod.getInstance()
        // Keep the parent from stealing scroll gestures while the text box is being touched
        bindingHolder.binding.contentEditText.setOnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                v?.parent?.requestDisallowInterceptTouchEvent(true)
            }
            if (event?.action == MotionEvent.ACTION_MOVE) {
                v?.parent?.requestDisallowInterceptTouchEvent(true)
            }
            if (event?.action == MotionEvent.ACTION_UP) {
                v?.parent?.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves the event to the EditText, so cursor placement and its own
            // scrolling still work.
            false
        }
        // Applies the current selection at once, before the observer below is registered.
        getViewModel().feedbackType.value?.let { updateTypeButtons(it) }
        bindingHolder.binding.commitButton.setOnClickListener {
            // A null value is folded into None, so both fail the same check.
            val type = getViewModel().feedbackType.value ?: FeedbackType.None
            if (type == FeedbackType.None) {
                showToast("请选择问题类型")
                return@setOnClickListener
            }
            val content = bindingHolder.binding.contentEditText.text.toString()
            // Only zero-length text is rejected; text made only of spaces passes.
            if (content.isEmpty()) {
                showToast("请输入反馈原因")
                return@setOnClickListener
            }
            // The request runs in the view model's scope, so it is cancelled when that view model
            // is cleared.
            getViewModel().viewModelScope.launch {
                try {
                    showLoading()
                    // The image field is always sent as an empty string; only the type's `value`
                    // and the typed content carry data.
                    val request = FeedbackRequest(type.value, "", content)
                    // The response is parsed as `EmptyModel` and discarded; reaching the next line
                    // means success.
                    NetworkManager.request(request, EmptyModel::class)
                    showToast("提交成功")
                    // The screen closes only if a navigator is present.
                    screenNavigator?.pop()
                } catch (e: Throwable) {
                    // On any failure the screen stays open with the text intact, so the user can
                    // resubmit.
                    showError(e)
                } finally {
                    // Runs on both the success and the failure path, so loading never stays up.
                    hideLoading()
                }
            }
        }
        getRequestManager().load(MainModule.model.wechat_QR).into(bindingHolder.binding.qrCodeImageView)
        bindingHolder.binding.saveQrCodeButton.setOnClickListener {
            presenter.saveQrCode()
        }
        // Tied to `viewLifecycleOwner`, so the observer is dropped when the view is destroyed.
        getViewModel().feedbackType.observe(viewLifecycleOwner, Observer {
            updateTypeButtons(it)
        })
        return view
    }

    /**
     * The literal exceeds `Int.MAX_VALUE`, so it is a Long and is converted to an ARGB Int.
     */
    private val unselectedBorderColor = 0xffe3e8ea.toInt()

    /**
     * Each button is selected with the `base_red` border only when it matches. For example,
     * `Account` highlights the account button and resets the other two, while `None` resets all
     * three.
     */
    private fun updateTypeButtons(it: FeedbackType) {
        if (it == FeedbackType.Play) {
            bindingHolder.binding.playTypeButton.isSelected = true
            bindingHolder.binding.playTypeButton.borderColor = getColorCompat(R.color.base_red)
        } else {
            bindingHolder.binding.playTypeButton.isSelected = false
            bindingHolder.binding.playTypeButton.borderColor = unselectedBorderColor
        }
        if (it == FeedbackType.Account) {
            bindingHolder.binding.accountTypeButton.isSelected = true
            bindingHolder.binding.accountTypeButton.borderColor = getColorCompat(R.color.base_red)
        } else {
            bindingHolder.binding.accountTypeButton.isSelected = false
            bindingHolder.binding.accountTypeButton.borderColor = unselectedBorderColor
        }
        if (it == FeedbackType.Create) {
            bindingHolder.binding.createTypeButton.isSelected = true
            bindingHolder.binding.createTypeButton.borderColor = getColorCompat(R.color.base_red)
        } else {
            bindingHolder.binding.createTypeButton.isSelected = false
            bindingHolder.binding.createTypeButton.borderColor = unselectedBorderColor
        }
    }
}

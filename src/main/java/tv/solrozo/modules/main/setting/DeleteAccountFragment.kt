/*
 * Shows the account-deletion status screen and lets the user either request deletion or cancel a
 * pending one. When the view is built, it draws a status the view model already holds, or asks the
 * presenter to fetch one. From then on it observes statusLiveData, so every status the presenter
 * posts redraws the title, the highlighted message and the button label. The button reads the same
 * current status to pick which request to send.
 */
package tv.solrozo.modules.main.setting

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.main.databinding.MainMineDeleteAccountFragmentBinding
import tv.solrozo.libraries.utils.onClick

class DeleteAccountFragment : BaseScreenFragment<DeleteAccountArguments, DeleteAccountViewModel, DeleteAccountPresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding.set(MainMineDeleteAccountFragmentBinding.inflate(inflater, container, false))

        this.setTitle("注销账号")

        // A status already in the view model is drawn at once, and a network fetch starts only
        // when none exists yet.
        val status = getViewModel().statusLiveData.value
        if (status == null) {
            presenter.checkDeleteAccountStatus()
        } else {
            this.bindStatus(status)
        }

        binding.binding.submitBtn.onClick {
            // Nothing to submit until the current status is known
            val current = getViewModel().statusLiveData.value ?: return@onClick
            // A true status sends the cancel request and false sends the delete request. The
            // presenter reloads the status after either one, which relabels this button.
            if (current.status) {
                presenter.cancelDeleteAccount()
            } else {
                presenter.deleteAccount()
            }
        }

        // Tying the observer to viewLifecycleOwner detaches it when the view is destroyed, so
        // rebuilt views don't stack observers.
        getViewModel().statusLiveData.observe(viewLifecycleOwner, Observer<DeleteAccountStatusResponse> { status->
            this.bindStatus(status)
        })

        return binding.binding.root
    }

    private fun bindStatus(status: DeleteAccountStatusResponse) {
        binding.binding.titleTextView.text = status.title
        val spannableStr = SpannableString(status.message)
        if (status.strongMessage.isNotEmpty()) {
            // Only the first occurrence is coloured. For example, message "abc XYZ def" with
            // strongMessage "XYZ" gives index 4 and endIndex 7, so characters 4 to 6 turn red.
            val index = status.message.indexOf(status.strongMessage)
            val endIndex = index + status.strongMessage.length
            val colorSpan = ForegroundColorSpan(Color.parseColor("#FF5543"))
            spannableStr.setSpan(colorSpan, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.binding.subtitleTextView.text = spannableStr
        if (status.status) {
            binding.binding.submitBtn.text = "取消注销"
        } else {
            binding.binding.submitBtn.text = "继续注销"
        }
    }

    /**
     * Created with the fragment. binding.set in onCreateContentView must run before any
     * binding.binding access.
     */
    val binding = ViewBindingHolder<MainMineDeleteAccountFragmentBinding>(this)

}

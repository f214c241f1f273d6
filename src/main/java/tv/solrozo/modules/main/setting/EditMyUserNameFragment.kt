/*
 * Screen for changing the nickname: on creation it fills the text field with the presenter's
 * display name, and on back it passes a changed, non-empty entry to the presenter to store.
 */
package tv.solrozo.modules.main.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.main.databinding.MainMineEditMyUsernameFragmentBinding

/**
 *  描述:
 *  修改昵称
 */
class EditMyUserNameFragment :
    NoneArgumentsScreenFragment<EditMyUserNameViewModel, EditMyUserNamePresenter>() {

    private val bindingHolder = ViewBindingHolder<MainMineEditMyUsernameFragmentBinding>(this)

    /**
     * Leaving the screen (back) stores the edited name first.
     */
    override fun handleBackPressed(): Boolean {
        val userName = bindingHolder.binding.userNameEditText.text.toString()
        // Blank input and an unchanged name are skipped, e.g. shown "Bo" and typed "Bo" or ""
        // leaves the stored name as it was.
        if (userName.isNotEmpty() && userName != presenter.getDisplayName()) {
            presenter.updateUserName(userName)
        }
        return super.handleBackPressed()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingHolder.set(MainMineEditMyUsernameFragmentBinding.inflate(inflater, container, false))
        setTitle("修改昵称")
        // Reads the scoped data, so the presenter's onCreate must already have assigned it;
        // reading an unset lateinit throws.
        val userName = presenter.getDisplayName()
        bindingHolder.binding.userNameEditText.setText(userName)
        return bindingHolder.binding.root
    }
}

/*
 * Links the nickname screen to the edit-info screen's scoped data: onCreate puts that data into
 * the view model, and the two methods read and write its userName.
 */
package tv.solrozo.modules.main.setting

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter

class EditMyUserNamePresenter: BasePresenter() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuse the scoped data shared by the edit-info screen
        (viewModel as EditMyUserNameViewModel).editMyInfoScopedData =
            getScopedData(EditMyInfoFragment::class.java, EditMyInfoScopedData::class.java) as EditMyInfoScopedData
    }

    /**
     * Falls back to the account name until a name is stored, e.g. userName null and account name
     * "Ann" gives "Ann".
     */
    fun getDisplayName(): String {
        return (viewModel as EditMyUserNameViewModel).editMyInfoScopedData.userName
            ?: (viewModel as EditMyUserNameViewModel).account.name
    }

    fun updateUserName(value: String) {
        (viewModel as EditMyUserNameViewModel).editMyInfoScopedData.userName = value
    }
}

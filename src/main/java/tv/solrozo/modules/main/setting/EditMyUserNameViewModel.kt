/*
 * Nickname screen state; construction throws IllegalStateException without a logged-in account,
 * and the presenter assigns the scoped data.
 */
package tv.solrozo.modules.main.setting

import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.components.account.AccountData
import tv.solrozo.components.account.AccountManager

class EditMyUserNameViewModel: BaseViewModel<NoneArguments>() {
    val account: AccountData = checkNotNull(AccountManager.accountData) { "editing the name needs a logged-in account" }
    lateinit var editMyInfoScopedData: EditMyInfoScopedData
}

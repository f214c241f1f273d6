/*
 * Maps the pager index held in ChooseMaterialOnlineViewModel to a tab type, and keeps one search
 * keyword per tab type in that view model. Every method casts viewModel to that class, so it must
 * be the view model bound to this presenter.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountManager

class ChooseMaterialOnlinePresenter : BasePresenter() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Counts of 10000 or more are shown in units of ten thousand using integer division: 25000
     * gives "2万+", 19999 gives "1万+", and 9999 stays "9999".
     */
    fun formatAmount(amount: Int): String {
        if(amount >= 10000) {
            return (amount / 10000).toString() + "万+"
        }

        return amount.toString()
    }

    /**
     * Without privilege the privilege tab is not added, so index 1 means the Selected tab instead.
     * Any index outside the mapped range falls back to All.
     */
    fun currentTabType(): ChooseMaterialOnlineChildType {
        if (AccountManager.hasPrivilege()) {
            return when ((viewModel as ChooseMaterialOnlineViewModel).tabIndex) {
                0 -> ChooseMaterialOnlineChildType.All
                1 -> ChooseMaterialOnlineChildType.Privilege
                2 -> ChooseMaterialOnlineChildType.Selected
                else -> ChooseMaterialOnlineChildType.All
            }
        } else {
            return when ((viewModel as ChooseMaterialOnlineViewModel).tabIndex) {
                0 -> ChooseMaterialOnlineChildType.All
                1 -> ChooseMaterialOnlineChildType.Selected
                else -> ChooseMaterialOnlineChildType.All
            }
        }
    }

    /**
     * Returns the keyword stored for that tab, which is empty until setKeyword writes one.
     */
    fun titleFor(type: ChooseMaterialOnlineChildType): String {
        return when (type) {
            ChooseMaterialOnlineChildType.Selected -> (viewModel as ChooseMaterialOnlineViewModel).selectedKeyword
            ChooseMaterialOnlineChildType.All -> (viewModel as ChooseMaterialOnlineViewModel).allKeyword
            ChooseMaterialOnlineChildType.Privilege -> (viewModel as ChooseMaterialOnlineViewModel).privilegeKeyword
        }
    }

    /**
     * Writes only the keyword for the given type; the other tabs keep theirs.
     */
    fun setKeyword(type: ChooseMaterialOnlineChildType, word: String) {
        when (type) {
            ChooseMaterialOnlineChildType.Selected -> (viewModel as ChooseMaterialOnlineViewModel).selectedKeyword = word
            ChooseMaterialOnlineChildType.All -> (viewModel as ChooseMaterialOnlineViewModel).allKeyword = word
            ChooseMaterialOnlineChildType.Privilege -> (viewModel as ChooseMaterialOnlineViewModel).privilegeKeyword = word
        }
    }
}

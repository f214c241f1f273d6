package tv.solrozo.modules.solrozo.create.choosematerial.online

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountManager

class ChooseMaterialOnlinePresenter : BasePresenter() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Integer division drops the remainder, so 19999 shows as "1万+".
     */
    fun formatAmount(amount: Int): String {
        if(amount >= 10000) {
            return (amount / 10000).toString() + "万+"
        }

        return amount.toString()
    }

    /**
     * Maps the pager index to a tab type. Without privilege there is no Privilege page, so index 1
     * is Selected. Any out-of-range index falls back to All.
     */
    fun currentTabType(): ChooseMaterialOnlineChildType {
        if (AccountManager.hasPrivilege()) {
            return when ((getViewModel() as ChooseMaterialOnlineViewModel).tabIndex) {
                0 -> ChooseMaterialOnlineChildType.All
                1 -> ChooseMaterialOnlineChildType.Privilege
                2 -> ChooseMaterialOnlineChildType.Selected
                else -> ChooseMaterialOnlineChildType.All
            }
        } else {
            return when ((getViewModel() as ChooseMaterialOnlineViewModel).tabIndex) {
                0 -> ChooseMaterialOnlineChildType.All
                1 -> ChooseMaterialOnlineChildType.Selected
                else -> ChooseMaterialOnlineChildType.All
            }
        }
    }

    /**
     * Returns the keyword stored for the type, which is empty until one is set.
     */
    fun titleFor(type: ChooseMaterialOnlineChildType): String {
        return when (type) {
            ChooseMaterialOnlineChildType.Selected -> (getViewModel() as ChooseMaterialOnlineViewModel).selectedKeyword
            ChooseMaterialOnlineChildType.All -> (getViewModel() as ChooseMaterialOnlineViewModel).allKeyword
            ChooseMaterialOnlineChildType.Privilege -> (getViewModel() as ChooseMaterialOnlineViewModel).privilegeKeyword
        }
    }

    fun setKeyword(type: ChooseMaterialOnlineChildType, word: String) {
        when (type) {
            ChooseMaterialOnlineChildType.Selected -> (getViewModel() as ChooseMaterialOnlineViewModel).selectedKeyword = word
            ChooseMaterialOnlineChildType.All -> (getViewModel() as ChooseMaterialOnlineViewModel).allKeyword = word
            ChooseMaterialOnlineChildType.Privilege -> (getViewModel() as ChooseMaterialOnlineViewModel).privilegeKeyword = word
        }
    }
}

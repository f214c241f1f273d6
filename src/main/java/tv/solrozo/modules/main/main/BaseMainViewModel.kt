package tv.solrozo.modules.main.main

import androidx.lifecycle.MutableLiveData

import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.components.custom.MainTab

/**
 * tabState starts at defaultTab, while selectedPosition starts at 0.
 */
open class BaseMainViewModel(defaultTab: MainTab) : BaseViewModel<NoneArguments>() {
    var tabLocked = false

    var selectedTab: MainTab? = null

    /**
     * tab的具体状态，比如选中的第几个tab
     */
    val tabState = MutableLiveData(defaultTab)

    /**
     * tabEvent starts as null, so observers see no tab until one is posted.
     */
    val tabEvent = MutableLiveData<MainTab?>(null)

    /**
     * tab选中的第几个位置
     */
    val selectedPosition = MutableLiveData(0)

    var dataState = MutableLiveData<Any>()
}

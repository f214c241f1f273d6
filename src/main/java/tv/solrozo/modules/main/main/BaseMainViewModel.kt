package tv.solrozo.modules.main.main

import androidx.lifecycle.MutableLiveData

import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.components.custom.MainTab

/**
 * tabState starts at defaultTab, while unreadCount starts at 0.
 */
open class BaseMainViewModel(defaultTab: MainTab) : BaseViewModel<NoneArguments>() {
    var popupRequested = false

    var pendingTab: MainTab? = null

    /**
     * tab的具体状态，比如选中的第几个tab
     */
    val tabState = MutableLiveData(defaultTab)

    /**
     * videoProgress carries the playing video's progress; it starts as null, so the bar stays hidden until one is posted.
     */
    val videoProgress = MutableLiveData<Double?>(null)

    /**
     * The unread message count; zero hides the chat dot.
     */
    val unreadCount = MutableLiveData(0)

    var gardenPopup = MutableLiveData<PopupGardenInfo?>()
}

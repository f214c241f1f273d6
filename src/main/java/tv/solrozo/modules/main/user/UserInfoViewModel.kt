package tv.solrozo.modules.main.user

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

/**
 * 我的的 ViewModel
 */
internal class UserInfoViewModel : BaseViewModel<UserInfoArguments>() {

    /**
     * 当前选中的 Tab 下标
     */
    var selectedTab = 0

    /**
     * 个人信息
     */
    val profileLiveData = MutableLiveData<Any>()

    /**
     * Typed Any, so observers must cast whatever value is posted.
     */
    val followLiveData = MutableLiveData<Any>()

    /**
     * 更新的时间间隔
     */
    var delayMillis = 5000

    /**
     * 刷新列表标题
     */
    val tabLiveData = MutableLiveData<Any>()
}

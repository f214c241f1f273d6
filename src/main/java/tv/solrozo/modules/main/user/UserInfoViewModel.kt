package tv.solrozo.modules.main.user

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.components.user.FollowState
import tv.solrozo.modules.main.components.Banner

/**
 * 我的的 ViewModel
 */
class UserInfoViewModel : BaseViewModel<UserInfoArguments>() {

    /**
     * The saved scroll position of the content view, restored when the view is recreated.
     */
    var savedScrollY = 0

    /**
     * 个人信息
     */
    val profileLiveData = MutableLiveData<UserInfo>()

    /**
     * Typed Any, so observers must cast whatever value is posted.
     */
    val followLiveData = MutableLiveData<FollowState>()

    /**
     * 更新的时间间隔
     */
    var delayMillis = 5000

    /**
     * The user-page banners (BannerType.User); empty when logged out.
     */
    val bannersLiveData = MutableLiveData<List<Banner>>()

    var bannerPosition = 0
}

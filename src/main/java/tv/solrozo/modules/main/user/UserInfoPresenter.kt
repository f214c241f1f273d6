/*
 * Backs a user profile screen by loading one user's profile, follow state and banners into
 * UserInfoViewModel's LiveData, and by running follow, blacklist, report and join-room actions for
 * that user. Every action reads the target from the view model's arguments.userId, and the
 * BasePresenter viewModel is cast to UserInfoViewModel throughout, so it must be that type before
 * any method is called. The grade helpers turn out-of-range grades into null before asking
 * LevelIconMapper for a badge resource. Joining a room goes through the "ktv" module and
 * ScreenRouter, and any failure ends as a toast.
 */
package tv.solrozo.modules.main.user

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.jsonFormat
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.screen.BooleanActionResult
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.account.BlackListManager
import tv.solrozo.components.user.AvatarFrame
import tv.solrozo.components.user.AvatarFrameType
import tv.solrozo.components.user.CPData
import tv.solrozo.components.user.FollowState
import tv.solrozo.components.user.Sex
import tv.solrozo.components.user.User
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.components.user.UserInfoResponseCpData
import tv.solrozo.modules.main.chat.JoinRoomParam
import tv.solrozo.modules.main.components.BannerManager
import tv.solrozo.modules.main.components.BannerType
import tv.solrozo.modules.main.components.ui.LevelIconMapper

class UserInfoPresenter :BasePresenter(){

    /**
     * The getter casts on every access, so a viewModel of another type throws ClassCastException
     * at the first use rather than at construction.
     */
    private val userViewModel inline get() = viewModel as UserInfoViewModel


    /**
     * Shows loading, maps the UserInfoManager response into UserInfo, then posts the profile
     * before the follow state. runCatching swallows any exception from the fetch or the mapping,
     * so hideLoading below runs on success, on error and for blocked users alike.
     */
    fun requestUserInfoData() {
        (viewModel as UserInfoViewModel).viewModelScope.launch {
            showLoading()

            //拉黑的用户不请求资料；请求出错时忽略异常，最后都关闭加载
            runCatching {
                if(isUserBlocked()){
                    // Leaves runCatching early, so nothing is posted and any profile already shown
                    // stays in the LiveData.
                    return@runCatching
                }

                UserInfoManager.getUserInfo(userViewModel.arguments.userId).let {
                    val userInfo = UserInfo(
                        id = it.id,
                        name = it.user_name,
                        icon = it.user_image,
                        fansCount = it.fans_sum_format,
                        followCount = it.attention_sum_format,
                        visitorCount = it.visit_sum_format,
                        likeCount = it.like_amount_sum_format,
                        singerGrade = it.singer_grade,
                        ownerGrade = it.owner_grade,
                        richGrade = it.rich_grade,
                        createRoomStatus = it.create_room_status,
                        familyId = it.family_id,
                        familyName = it.family_name,
                        familyRole = it.family_role,
                        isVip = it.is_vip,
                        sex = Sex.fromIndex(it.sex),
                        cityName = it.city_name,
                        avatarFrame = it.avatar_frame_new?.let { frame ->
                            AvatarFrame(type = AvatarFrameType.fromIndex(frame.type), url = frame.url ?: "", scale = frame.scale)
                        },
                        cpData = toCpData(it.cp_info),
                        karaokeData = it.karaoke_online?.let { karaoke -> KaraokeData(karaoke.room_id) },
                        grade = it.grade,
                        showScene = it.show_scene,
                        isSvip = it.is_svip,
                        honorUrl = it.honor_url,
                    )

                    userViewModel.profileLiveData.postValue(userInfo)

                    // A null follow state is shown as NotFollowed instead of leaving the follow
                    // LiveData unset.
                    userViewModel.followLiveData.postValue(UserInfoManager.getFollowState(it.id) ?: FollowState.NotFollowed)
                }
            }

            hideLoading()
        }
    }

    /**
     * The argument is the current state, and the call flips it: passing false adds the user to the
     * blacklist, while passing true removes them. Each branch toasts only after the manager call
     * returns.
     */
    fun addToOrDeleteFromMyBlackList(isInMyBlackList:Boolean) {
        launchWithoutLoading {
            if(!isInMyBlackList){
                BlackListManager.addToBlackList(userViewModel.arguments.userId)
                showMessage("已拉黑")
            } else {
                BlackListManager.removeFromBlackList(userViewModel.arguments.userId)
                showMessage("取消拉黑成功")
            }
        }
    }

    fun followUser() {
        launchWithoutLoading {
            if(isUserBlocked()) return@launchWithoutLoading
            // Assigning value, unlike postValue, must happen on the main thread, so this relies on
            // launchWithoutLoading running its block there. Blocked users are skipped and their
            // follow state is left unchanged.
            userViewModel.followLiveData.value = UserInfoManager.follow(userViewModel.arguments.userId)
        }
    }

    fun isInMyBlackList(callback:(Boolean)->Unit) {
        launchWithoutLoading({
            val blackListState = BlackListManager.isInMyBlackList(userViewModel.arguments.userId)
            // The result is delivered through the callback from inside the coroutine, not
            // returned, so callers must not expect it synchronously.
            callback(blackListState)
        })
    }

    /**
     * Unlike isInMyBlackList, this check is synchronous, and requestUserInfoData and followUser
     * use it as a guard.
     */
    fun isUserBlocked(): Boolean {
        return BlackListManager.isBlacklisted(userViewModel.arguments.userId)
    }

    /**
     * Returns null when the CP info is missing, when is_cp is false, or when either the initiator
     * or the receiver is absent. Sex arrives as a string, and a non-numeric value such as "x"
     * falls back to index 0.
     */
    private fun toCpData(cpInfo: UserInfoResponseCpData?): CPData? {
        cpInfo?: return null
        if(cpInfo.is_cp.not()){
            return null
        }

        val initiator = cpInfo.initiator?:return null
        val receive = cpInfo.receive?:return null

        return CPData(
            initiator = User(
                id = initiator.id,
                sex = Sex.fromIndex(initiator.sex.toIntOrNull() ?: 0),
                name = initiator.user_name,
                icon = initiator.user_image,
                avatarFrame = AvatarFrame(AvatarFrameType.Svga, initiator.avatar_frame, initiator.scale)
            ),
            receiver = User(
                id = receive.id,
                sex = Sex.fromIndex(receive.sex.toIntOrNull() ?: 0),
                name = receive.user_name,
                icon = receive.user_image,
                avatarFrame = AvatarFrame(AvatarFrameType.Svga, receive.avatar_frame, receive.scale)
            ),
            grade = cpInfo.grade,
            scheme = cpInfo.scheme
        )
    }

    //region cp等级徽章
    fun validCpGrade(cpData: CPData): Int? {
        // Grades outside 0..20 become null. For example, 21 yields null, and null is then passed
        // to the badge mapper.
        return cpData.grade.takeIf { it in 0..20 }
    }

    fun cpGradeIconRes(cpData: CPData): Int {
        return LevelIconMapper.instance.getCpBadgeRes(validCpGrade(cpData))
    }

    //endregion

    //region 房主徽章
    fun validOwnerGrade(userInfo: UserInfo?): Int? {
        //房主等级 0-7
        return userInfo?.ownerGrade?.takeIf { it in 0..7 }
    }

    /**
     * A null userInfo, or an owner grade outside 0..7, both reach getKaraokeBadgeRes as null.
     */
    fun ownerGradeIconRes(userInfo: UserInfo?): Int {
        return LevelIconMapper.instance.getKaraokeBadgeRes(validOwnerGrade(userInfo))
    }
    //endregion

    //region 财富等级
    fun validRichGrade(userInfo: UserInfo?): Int? {
        //等级 0-7
        return userInfo?.richGrade?.takeIf { it in 0..7 }
    }

    /**
     * The same null rule applies here, with rich grades limited to 0..7.
     */
    fun richGradeIconRes(userInfo: UserInfo?): Int {
        return LevelIconMapper.instance.getRichBadgeRes(validRichGrade(userInfo))
    }
    //endregion

    //region 魅力等级数据（从主播转化）
    fun validSingerGrade(userInfo: UserInfo?): Int? {
        //魅力等级 0-7
        return userInfo?.singerGrade?.takeIf { it in 0..7 }
    }

    /**
     * Singer grades outside 0..7, or a null user, reach getSingerBadgeRes as null.
     */
    fun singerGradeIconRes(userInfo: UserInfo?): Int {
        return LevelIconMapper.instance.getSingerBadgeRes(validSingerGrade(userInfo))
    }

    //endregion

    //region 房间入口
    fun joinRoom(roomId: Int, code: Int){
        // Loading is shown synchronously here, and every path below ends in callback, which hides
        // it again.
        showLoading()

        val joinRoomParam = JoinRoomParam(roomId, code)
        val module = BaseApplication.instance.findModule("ktv")

        val callback: suspend (BooleanActionResult?) -> Unit = { result ->
            hideLoading()
            if(result?.code != 0){
                showMessage(result?.message ?: "出错了，请稍后再试")
            }
        }

        // Without a "ktv" module, the callback is still run in viewModelScope, because it is a
        // suspend function, so loading is cleared and the generic error is shown.
        if(module == null){
            (viewModel as UserInfoViewModel).viewModelScope.launch {
                callback(null)
            }
        } else {
            ScreenRouter.doAsyncAction(
                module.buildPageUrl("room/join"),
                joinRoomParam.toJsonString(),
                false,
                false,
                false,
            ) { result ->
                if(result == null){
                    (viewModel as UserInfoViewModel).viewModelScope.launch {
                        callback(null)
                    }
                    return@doAsyncAction
                }
                // If the reply cannot be decoded, getOrNull turns it into null, which leads to the
                // generic error rather than a crash.
                val actionResult = runCatching {
                    jsonFormat.decodeFromString<BooleanActionResult?>(result)
                }.getOrNull()
                (viewModel as UserInfoViewModel).viewModelScope.launch {
                    callback(actionResult)
                }
            }
        }
    }
    //endregion

    //region 举报
    fun report(type: Int, userId: Int) {
        // The request throws on a failed response, which skips the success toast.
        launchWithoutLoading({
            // The type and userId arguments are sent exactly as received, and this userId may
            // differ from the profile's own argument.
            NetworkManager.request(ReportRequest(type, userId), EmptyModel::class)

            showMessage("举报成功")
        })
    }
    //endregion

    fun requestBannerData() {
        launchWithoutLoading {
            // Logged-out users get an empty list posted, so observers clear any banners instead of
            // keeping stale ones.
            if(AccountManager.isLoggedIn().not()) {
                userViewModel.bannersLiveData.postValue(emptyList())
            } else {
                userViewModel.bannersLiveData.postValue(BannerManager.getBanners(BannerType.User))
            }
        }
    }
}

package tv.solrozo.modules.main.mine

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import config.ConfigCleaner
import config.asConfig
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountData
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.user.AvatarFrame
import tv.solrozo.components.user.AvatarFrameType
import tv.solrozo.components.user.CPData
import tv.solrozo.components.user.Sex
import tv.solrozo.modules.main.components.BannerManager
import tv.solrozo.modules.main.components.BannerType
import tv.solrozo.modules.main.components.ui.LevelIconMapper

class MinePresenter : BasePresenter() {
    /**
     * CP grades outside 0..20 become null, so the badge mapper receives null instead of an
     * out-of-range value.
     */
    fun cpGradeOrNull(cpData: CPData): Int? = if (cpData.grade in 0..20) cpData.grade else null

    fun cpGradeLevel(cpData: CPData): Int = LevelIconMapper.getCpBadgeRes(cpGradeOrNull(cpData))

    /**
     * Owner, rich and singer grades accept only 0..7; a null MineInfo or an out-of-range grade
     * yields null.
     */
    fun ownerGradeOrNull(mineInfo: MineInfo?): Int? =
        if (mineInfo?.ownerGrade in 0..7) mineInfo?.ownerGrade else null

    fun ownerGradeLevel(mineInfo: MineInfo?): Int = LevelIconMapper.getKaraokeBadgeRes(ownerGradeOrNull(mineInfo))

    fun richGradeOrNull(mineInfo: MineInfo?): Int? =
        if (mineInfo?.richGrade in 0..7) mineInfo?.richGrade else null

    fun richGradeLevel(mineInfo: MineInfo?): Int = LevelIconMapper.getRichBadgeRes(richGradeOrNull(mineInfo))

    fun singerGradeOrNull(mineInfo: MineInfo?): Int? =
        if (mineInfo?.singerGrade in 0..7) mineInfo?.singerGrade else null

    fun singerGradeLevel(mineInfo: MineInfo?): Int = LevelIconMapper.getSingerBadgeRes(singerGradeOrNull(mineInfo))

    /**
     * Removes the stored MineInfo and posts an empty pair, so the view shows the logged-out state.
     */
    fun clearMineData() {
        ConfigCleaner.clearConfig(MineInfo::class)
        (viewModel as MineViewModel).mineData.postValue(MineData(null, null))
    }

    /**
     * Logged-out users get an empty list rather than a stale banner set from an earlier session.
     */
    fun requestBannerData() {
        launchRequest {
            if (AccountManager.isLogin) {
                val banners = BannerManager.load(BannerType.Mine)
                (viewModel as MineViewModel).banners.postValue(banners)
            } else {
                (viewModel as MineViewModel).banners.postValue(emptyList())
            }
        }
    }

    fun requestMineData() {
        viewModel.viewModelScope.launch {
            try {
                // The check and the set run on the main thread before the first suspension, so a
                // second call returns here while one is running; the finally block then clears the
                // flag for the running request too.
                if ((viewModel as MineViewModel).loading) return@launch
                (viewModel as MineViewModel).loading = true
                if (AccountManager.isLogin) {
                    // Any failure here is swallowed by the catch below, leaving the previously
                    // posted data in place.
                    val response = NetworkManager.request(GetUserDataRequest(), GetUserDataResponse::class).data

                    val accountData = AccountData(
                        userID = response.id,
                        userImage = response.user_image,
                        userName = response.user_name,
                        isVip = response.is_vip,
                        phone = response.phone,
                        sex = Sex.fromValue(response.sex),
                        city = response.city_name,
                        praised = response.like_amount_sum,
                        fans = response.fans_sum,
                        attention = response.attention_sum,
                        visit = response.visit_sum,
                        grade = response.grade,
                        isSVip = response.is_svip,
                        vipEndDate = response.vip_expire_time,
                        sVipEndDate = response.svip_expire_time,
                    )
                    // The account store is updated before the view data, so readers of
                    // AccountManager see the new values by the time observers fire.
                    AccountManager.updateAccountData(accountData)

                    val mineInfo = MineInfo(
                        singerGrade = response.singer_grade,
                        ownerGrade = response.owner_grade,
                        richGrade = response.rich_grade,
                        avatarFrame = response.avatar_frame_new?.let {
                            AvatarFrame(
                                type = AvatarFrameType.fromValue(it.type),
                                url = it.url ?: "",
                                scale = it.scale
                            )
                        },
                        createRoomStatus = response.create_room_status,
                        familyID = response.family_id,
                        familyName = response.family_name,
                        familyRole = FamilyRole.fromValue(response.family_role),
                        gardenStatus = GardenStatus.fromValue(response.garden_status),
                        coin_unread = response.coin_unread,
                        flower_unread = response.flower_unread,
                        cityName = response.city_name,
                        cpData = response.getCPData(),
                        honorUrl = response.honor_url,
                    )
                    // Persists the info so MineViewModel can load it at start before the next
                    // request returns.
                    mineInfo.asConfig()

                    (viewModel as MineViewModel).mineData.postValue(MineData(accountData, mineInfo))
                } else {
                    (viewModel as MineViewModel).mineData.postValue(MineData(null, null))
                }
            } catch (e: Throwable) {
                // request failures are ignored
            } finally {
                // the flag is cleared in every case, also when a request was already running
                (viewModel as MineViewModel).loading = false
            }
        }
    }

    /**
     * Clears both unread flags locally without a request; does nothing when no info has been
     * loaded.
     */
    fun resetMineInfo() {
        (viewModel as MineViewModel).mineData.value?.run {
            val info = info ?: return@run
            val mineInfo = info.copy(coin_unread = false, flower_unread = false)
            (viewModel as MineViewModel).mineData.postValue(MineData(accountData, mineInfo))
        }
    }

    fun sendAdClickEvent(id: Int, position: Int) {
        viewModel.viewModelScope.launch {
            // Failures are only printed; the click report is never retried.
            runCatching {
                NetworkManager.enqueue(AdClickReportRequest(id, position), EmptyModel::class) {}
            }.onFailure {
                it.printStackTrace()
            }
        }
    }
}

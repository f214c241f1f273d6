/*
 * Turns the user record and banner list into state on MineViewModel for the personal page.
 * requestMineData fetches the user data, splits it into AccountData stored in AccountManager and
 * MineInfo saved through CacheWriter, and posts both together as MineData. requestBannerData posts
 * the Mine banners, or an empty list when logged out. The grade helpers check each level against
 * its range before asking LevelIconMapper for a badge, and resetMineInfo and clearMineData rewrite
 * the posted MineData. Every method casts the shared viewModel to MineViewModel, so the presenter
 * must be attached to one.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.base.CacheWriter
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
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
     * CP grades are valid from 0 to 20 and anything else becomes null, so a grade of 21 reaches
     * getCpBadgeRes as null.
     */
    fun cpGradeOrNull(cpData: CPData): Int? = if (cpData.grade in 0..20) cpData.grade else null

    fun cpGradeBadgeRes(cpData: CPData): Int = LevelIconMapper.instance.getCpBadgeRes(cpGradeOrNull(cpData))

    /**
     * Owner, rich and singer grades are valid from 0 to 7; a null mineInfo or grade fails the
     * range check and also gives null.
     */
    fun ownerGradeOrNull(mineInfo: MineInfo?): Int? =
        if (mineInfo?.ownerGrade in 0..7) mineInfo?.ownerGrade else null

    fun ownerGradeBadgeRes(mineInfo: MineInfo?): Int = LevelIconMapper.instance.getKaraokeBadgeRes(ownerGradeOrNull(mineInfo))

    fun richGradeOrNull(mineInfo: MineInfo?): Int? =
        if (mineInfo?.richGrade in 0..7) mineInfo?.richGrade else null

    fun richGradeBadgeRes(mineInfo: MineInfo?): Int = LevelIconMapper.instance.getRichBadgeRes(richGradeOrNull(mineInfo))

    fun singerGradeOrNull(mineInfo: MineInfo?): Int? =
        if (mineInfo?.singerGrade in 0..7) mineInfo?.singerGrade else null

    fun singerGradeBadgeRes(mineInfo: MineInfo?): Int = LevelIconMapper.instance.getSingerBadgeRes(singerGradeOrNull(mineInfo))

    /**
     * The cache is cleared first so a newly created MineViewModel, which seeds mineData from the
     * cache, does not bring back the old MineInfo.
     */
    fun clearMineData() {
        CacheWriter.clear(MineInfo::class)
        (viewModel as MineViewModel).mineData.postValue(MineData(null, null))
    }

    fun requestBannerData() {
        launchWithLoading {
            // A logged-out user gets an empty list rather than null, so observers can clear the
            // banners.
            if (AccountManager.isLoggedIn()) {
                val banners = BannerManager.getBanners(BannerType.Mine)
                (viewModel as MineViewModel).banners.postValue(banners)
            } else {
                (viewModel as MineViewModel).banners.postValue(emptyList())
            }
        }
    }

    fun requestMineData() {
        (viewModel as MineViewModel).viewModelScope.launch {
            try {
                // The flag skips overlapping requests, since refreshData can be called on show,
                // resume and logout in quick succession.
                if ((viewModel as MineViewModel).loading) return@launch
                (viewModel as MineViewModel).loading = true
                if (AccountManager.isLoggedIn()) {
                    val response = NetworkManager.request(GetUserDataRequest(), GetUserDataResponse::class).data

                    val accountData = AccountData(
                        id = response.id,
                        icon = response.user_image,
                        name = response.user_name,
                        vip = response.is_vip,
                        phone = response.phone,
                        sex = Sex.fromIndex(response.sex),
                        city = response.city_name,
                        like = response.like_amount_sum,
                        fans = response.fans_sum,
                        follow = response.attention_sum,
                        visit = response.visit_sum,
                        grade = response.grade,
                        svip = response.is_svip,
                        vip_expire_time = response.vip_expire_time,
                        svip_expire_time = response.svip_expire_time,
                    )
                    // The account is stored before the MineInfo is posted, so AccountManager
                    // already holds the values the observers receive.
                    AccountManager.setAccountData(accountData)

                    val mineInfo = MineInfo(
                        singerGrade = response.singer_grade,
                        ownerGrade = response.owner_grade,
                        richGrade = response.rich_grade,
                        avatarFrame = response.avatar_frame_new?.let {
                            // A frame is built only when the response carries one; a missing url
                            // becomes an empty string.
                            AvatarFrame(
                                type = AvatarFrameType.fromIndex(it.type),
                                url = it.url ?: "",
                                scale = it.scale
                            )
                        },
                        createRoomStatus = response.create_room_status,
                        familyId = response.family_id,
                        familyName = response.family_name,
                        familyRole = FamilyRole.fromIndex(response.family_role),
                        gardenStatus = GardenStatus.fromIndex(response.garden_status),
                        coinUnread = response.coin_unread,
                        flowerUnread = response.flower_unread,
                        cityName = response.city_name,
                        cpData = response.getCPData(),
                        honorUrl = response.honor_url,
                        medalList = response.medal_list,
                    )
                    // Saving here is what lets MineViewModel show this MineInfo at once the next
                    // time it is created.
                    CacheWriter.save(mineInfo)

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
     * Clears both unread flags on the current MineInfo and posts it again with the same
     * accountData; when there is no value yet or its info is null, nothing is posted.
     */
    fun resetMineInfo() {
        (viewModel as MineViewModel).mineData.value?.run {
            val info = info ?: return@run
            val mineInfo = info.copy(coinUnread = false, flowerUnread = false)
            (viewModel as MineViewModel).mineData.postValue(MineData(accountData, mineInfo))
        }
    }

    /**
     * Reloads the account header and the banners; called on show, resume and logout.
     */
    fun refreshData() {
        // The two requests run on their own, so the banners do not wait for the user data.
        requestMineData()
        requestBannerData()
    }

    /**
     * Reports an ad click; the response is not used and a failure is only printed.
     */
    fun sendAdClickEvent(id: Int, position: Int) {
        (viewModel as MineViewModel).viewModelScope.launch {
            runCatching {
                NetworkManager.request(AdClickReportRequest(id, position), EmptyModel::class) {}
            }.onFailure {
                it.printStackTrace()
            }
        }
    }
}

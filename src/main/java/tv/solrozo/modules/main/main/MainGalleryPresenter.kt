package tv.solrozo.modules.main.main

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.tencent.mmkv.MMKV
import cache.CacheWriter
import kotlinx.coroutines.launch
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.model.RewritePlan
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.AccountData
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.database.DraftEntity
import tv.solrozo.components.database.DraftOpenType
import tv.solrozo.components.database.DraftState
import tv.solrozo.components.user.AvatarFrame
import tv.solrozo.components.user.AvatarFrameType
import tv.solrozo.components.user.Sex
import tv.solrozo.modules.main.mine.FamilyRole
import tv.solrozo.modules.main.mine.GardenStatus
import tv.solrozo.modules.main.mine.GetUserDataResponse
import tv.solrozo.modules.main.mine.MineData
import tv.solrozo.modules.main.mine.MineInfo
import tv.solrozo.modules.main.mine.UserDataRequest

/**
 * Presenter for the gallery screen; galleryScopedData is only assigned in onCreate, so every other
 * method assumes onCreate has already run.
 */
class MainGalleryPresenter : BasePresenter() {
    lateinit var galleryScopedData: MainGalleryScopedData

    /**
     * A non-empty pending state is returned at once, and a reload is started as well if a refresh
     * is in progress. Otherwise a reload starts and an empty item list is returned, keeping any
     * draft already held.
     */
    fun getCurrentState(): MainGalleryState {
        val state = vm<MainGalleryViewModel>().pending.value
        if (null != state && state.items.isNotEmpty()) {
            if (vm<MainGalleryViewModel>().isRefreshing) reload()
            return state
        }
        reload()

        //返回shadow
        return MainGalleryState(draft = state?.draft, items = listOf())
    }

    internal fun onLoadError(e: Throwable) {
        handleError(e)
    }

    fun reload() {
        launchTask {
            // Published drafts and drafts opened for editing are not shown in the gallery
            var draft = DraftEntity.loadAll()
            if (null != draft) {
                if (draft.state != DraftState.Published) {
                    if (draft.type == DraftOpenType.Edit) {
                        draft = null
                    }
                } else {
                    draft = null
                }
            }
            // Copied into a val so the reload callback captures a value that cannot change.
            val shadowDraft = draft
            // On a failed reload the error is handled and pending is left as it was, so the
            // previous gallery state stays on screen.
            galleryScopedData.reload { e ->
                if (e != null) {
                    onLoadError(e)
                    return@reload
                }
                vm<MainGalleryViewModel>().pending.postValue(
                    MainGalleryState(draft = shadowDraft, items = galleryScopedData.data)
                )
            }
        }
    }

    fun requestMineData() {
        vm<MainGalleryViewModel>().viewModelScope.launch {
            try {
                // isLoadingMore acts as a busy flag here, so a call made while a request is still
                // running does nothing.
                if (vm<MainGalleryViewModel>().isLoadingMore) return@launch
                vm<MainGalleryViewModel>().isLoadingMore = true

                // When logged out, null account and mine info are posted so observers can clear
                // any user data they show.
                if (AccountManager.isLoggedIn()) {
                    val mine = NetworkManager.request(UserDataRequest(),
                        GetUserDataResponse::class).body() as GetUserDataResponse
                    val accountData = AccountData(mine.id,
                        mine.user_image,
                        mine.user_name,
                        mine.is_vip,
                        mine.phone,
                        Sex.fromValue(mine.sex),
                        mine.city_name,
                        mine.like_amount_sum,
                        mine.fans_sum,
                        mine.attention_sum,
                        mine.visit_sum,
                        mine.grade,
                        mine.is_svip,
                        mine.vip_expire_time,
                        mine.svip_expire_time)
                    AccountManager.saveAccount(accountData)
                    val frame = mine.avatar_frame_new?.let {
                        AvatarFrame(type = AvatarFrameType.fromValue(it.type),
                            url = it.url ?: "",
                            scale = it.scale)
                    }
                    val mineInfo = MineInfo(mine.singer_grade,
                            mine.owner_grade,
                            mine.rich_grade,
                            frame,
                            mine.create_room_status,
                            mine.family_id,
                            mine.family_name,
                            FamilyRole.fromValue(mine.family_role),
                            GardenStatus.fromValue(mine.garden_status),
                            mine.coin_unread,
                            mine.flower_unread,
                            mine.city_name,
                            mine.cPData,
                            mine.honor_url)
                    CacheWriter.saveMineInfo(mineInfo)
                    vm<MainGalleryViewModel>().mineData.postValue(MineData(accountData, mineInfo))
                } else {
                    vm<MainGalleryViewModel>().mineData.postValue(MineData(null, null))
                }
            } catch (e: Throwable) {
            } finally {
                // Cleared in finally so a failure never leaves the flag stuck and blocking later
                // calls.
                vm<MainGalleryViewModel>().isLoadingMore = false
            }
        }
    }

    fun requestRewriteState() {
        // -1 means no rewrite draft id has been stored, so NONE is posted without a network call.
        val serverDraftId = MMKV.defaultMMKV().decodeInt("RewriteDraftId", -1)
        if (serverDraftId == -1) {
            vm<MainGalleryViewModel>().rewriteState.postValue(RewriteState.NONE)
            return
        }

        vm<MainGalleryViewModel>().viewModelScope.launch {
            try {
                val rewrite = NetworkManager.request(LyricRewriteStateRequest(serverDraftId), RewritePlan::class).body() as RewritePlan
                // An empty or missing lyrics field means the rewrite is still in progress; the
                // plan is stored only once lyrics are present.
                if (rewrite.lyrics.isNullOrEmpty()) {
                    vm<MainGalleryViewModel>().rewriteState.postValue(RewriteState.WRITEING)
                } else {
                    vm<MainGalleryViewModel>().rewriteState.postValue(RewriteState.DONE)
                    saveRewritePlan(serverDraftId, rewrite)
                }

            } catch (e: Throwable) {
            }
            vm<MainGalleryViewModel>().isLoadingMore = false
        }
    }

    private fun saveRewritePlan(serverDraftId : Int, rewritePlan : RewritePlan) {
        // The key is just the draft id as a string, for example "42", inside the default MMKV
        // instance.
        MMKV.defaultMMKV().encode(serverDraftId.toString(), rewritePlan.toJsonString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val key = scopedDataStore().keyRegistry()
            .keyOf(MainGalleryFragment::class.java) ?: throw RuntimeException()
        galleryScopedData = scopedDataStore().getScopedData(key, MainGalleryScopedData::class.java)
    }
}

/*
 * Drives the main gallery screen by posting values into a MainGalleryViewModel: the gallery state,
 * built from the scoped data plus at most one pending draft; the signed-in user's profile; and the
 * lyric rewrite state. onCreate must run first, because it sets galleryScopedData, which
 * getCurrentState and reload read. Each result is handed over with postValue, so results from
 * coroutines and callbacks all reach the view model the same way. Load errors from reload and from
 * MainGalleryLoadMore go through onLoadError, while failures in the profile and rewrite requests
 * are dropped.
 */
package tv.solrozo.modules.main.main

import tv.solrozo.base.CacheWriter
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.tencent.mmkv.MMKV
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

class MainGalleryPresenter : BasePresenter() {
    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var galleryScopedData: MainGalleryScopedData

    /**
     * A non-empty gallery state is returned at once, and a reload is started as well if a refresh
     * is in progress. Otherwise a reload starts and an empty item list is returned, keeping any
     * draft already held.
     */
    fun getCurrentState(): MainGalleryState {
        val state = (viewModel as MainGalleryViewModel).galleryState.value
        if (null != state && state.works.isNotEmpty()) {
            if ((viewModel as MainGalleryViewModel).isRefreshing) reload()
            return state
        }
        reload()

        //返回shadow
        return MainGalleryState(draft = state?.draft, works = listOf())
    }

    /**
     * Internal so that MainGalleryLoadMore can send its failures through the same handleError
     * path.
     */
    internal fun onLoadError(e: Throwable) {
        handleError(e)
    }

    fun reload() {
        // Only the draft lookup runs directly in this block; the gallery state is posted later,
        // from the scoped-data callback.
        launchWithLoading {
            // Published drafts and drafts opened for editing are not shown in the gallery
            // The gallery shows one pending draft: the most recently edited one.
            var draft = DraftEntity.loadAll().maxByOrNull { it.localUpdateTime }
            // Only the single newest draft is tested, so when it is dropped no older draft takes
            // its place and the gallery shows none.
            if (null != draft) {
                if (draft.state != DraftState.Published) {
                    if (draft.type == DraftOpenType.Edit) {
                        draft = null
                    }
                } else {
                    draft = null
                }
            }
            // A read-only copy of the chosen draft, which the reload callback captures.
            val shadowDraft = draft
            // On a failed reload the error is handled and galleryState is left as it was, so the
            // previous gallery state stays on screen.
            galleryScopedData.reload { e ->
                if (e != null) {
                    onLoadError(e)
                    return@reload
                }
                (viewModel as MainGalleryViewModel).galleryState.postValue(
                    MainGalleryState(draft = shadowDraft, works = galleryScopedData.getData())
                )
            }
        }
    }

    fun requestMineData() {
        (viewModel as MainGalleryViewModel).viewModelScope.launch {
            try {
                // A call made while the flag is set returns without a request; the finally block
                // clears the flag whether the request succeeds or throws.
                if ((viewModel as MainGalleryViewModel).isLoadingMore) return@launch
                (viewModel as MainGalleryViewModel).isLoadingMore = true

                // A signed-out user gets MineData(null, null), so observers receive an empty
                // profile.
                if (AccountManager.isLoggedIn()) {
                    // The response fields are copied into an AccountData stored in AccountManager
                    // and into a MineInfo saved through CacheWriter, and both are then posted
                    // together as MineData.
                    val mine = NetworkManager.request(UserDataRequest(),
                        GetUserDataResponse::class).data
                    val accountData = AccountData(mine.id,
                        mine.user_image,
                        mine.user_name,
                        mine.is_vip,
                        mine.phone,
                        Sex.fromIndex(mine.sex),
                        mine.city_name,
                        mine.like_amount_sum,
                        mine.fans_sum,
                        mine.attention_sum,
                        mine.visit_sum,
                        mine.grade,
                        mine.is_svip,
                        mine.vip_expire_time,
                        mine.svip_expire_time)
                    AccountManager.setAccountData(accountData)
                    // With no avatar_frame_new the frame is null; a frame whose url is null gets
                    // an empty string.
                    val frame = mine.avatar_frame_new?.let {
                        AvatarFrame(type = AvatarFrameType.fromIndex(it.type),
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
                            FamilyRole.fromIndex(mine.family_role),
                            GardenStatus.fromIndex(mine.garden_status),
                            mine.coin_unread,
                            mine.flower_unread,
                            mine.city_name,
                            mine.getCPData(),
                            mine.honor_url)
                    CacheWriter.save(mineInfo)
                    (viewModel as MainGalleryViewModel).mineData.postValue(MineData(accountData, mineInfo))
                } else {
                    (viewModel as MainGalleryViewModel).mineData.postValue(MineData(null, null))
                }
            } catch (e: Throwable) {
            } finally {
                (viewModel as MainGalleryViewModel).isLoadingMore = false
            }
        }
    }

    fun requestRewriteState() {
        // -1 is the default when no RewriteDraftId is stored, and it leads straight to
        // RewriteState.NONE with no network call.
        val serverDraftId = MMKV.defaultMMKV().decodeInt("RewriteDraftId", -1)
        if (serverDraftId == -1) {
            (viewModel as MainGalleryViewModel).rewriteState.postValue(RewriteState.NONE)
            return
        }

        (viewModel as MainGalleryViewModel).viewModelScope.launch {
            try {
                val rewrite = NetworkManager.request(LyricRewriteStateRequest(serverDraftId), RewritePlan::class).data
                // Null or empty lyrics post WRITEING; any lyrics post DONE and store the plan
                // locally.
                if (rewrite.lyrics.isNullOrEmpty()) {
                    (viewModel as MainGalleryViewModel).rewriteState.postValue(RewriteState.WRITEING)
                } else {
                    (viewModel as MainGalleryViewModel).rewriteState.postValue(RewriteState.DONE)
                    saveRewritePlan(serverDraftId, rewrite)
                }

            } catch (e: Throwable) {
            }
            (viewModel as MainGalleryViewModel).isLoadingMore = false
        }
    }

    private fun saveRewritePlan(serverDraftId : Int, rewritePlan : RewritePlan) {
        // The plan is stored as JSON under the draft id as text, so id 42 is saved under the key
        // "42", and a later save for the same id replaces it.
        MMKV.defaultMMKV().encode(serverDraftId.toString(), rewritePlan.toJsonString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched on every create, keyed by MainGalleryFragment and MainGalleryScopedData; the
        // cast throws ClassCastException if another type comes back.
        galleryScopedData = getScopedData(MainGalleryFragment::class.java, MainGalleryScopedData::class.java) as MainGalleryScopedData
    }
}

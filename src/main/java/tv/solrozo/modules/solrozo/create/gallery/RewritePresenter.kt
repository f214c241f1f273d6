/*
 * Runs the lyric-rewrite screen. It fetches a suggested call word, submits a rewrite task for the
 * draft's server copy and polls it until a plan arrives, then applies a chosen plan and moves to
 * the next screen. Every method reads and writes shared state on RewriteViewModel: the arguments,
 * the audio, the scoped draft data and the LiveData for tip, progress, plans and result. When
 * isInCreate is set, onCreate must run first, because submitRewrite and doNext's edit branch read
 * the mvDraftScopedData it attaches. doNext either edits the open draft and posts an event, or
 * builds a new MVDraft, resets the lyrics scope around it and opens the preview or voice screen.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.solrozo.base.BusinessException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.model.RewritePlan
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.choosesong.utils.MVChooseSongHistory
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongUtils
import tv.solrozo.modules.solrozo.create.components.CreateManager
import tv.solrozo.modules.solrozo.create.components.RenderTemplateManager
import tv.solrozo.modules.solrozo.create.components.draft.DraftManager
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio
import tv.solrozo.modules.solrozo.create.components.draft.model.MVDraft
import tv.solrozo.modules.solrozo.create.components.draft.model.MVSongConfig
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig
import tv.solrozo.modules.solrozo.create.components.draft.model.Material
import tv.solrozo.modules.solrozo.create.components.draft.model.MaterialType
import tv.solrozo.modules.solrozo.create.components.draft.model.materialToUserFile
import tv.solrozo.modules.solrozo.create.mv.preview.MVPreviewArguments
import tv.solrozo.modules.solrozo.create.mv.preview.MVPreviewFragment

class RewritePresenter : BasePresenter() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opened from a draft being created, the draft's scoped data is shared with the lyrics screen.
        if ((viewModel as RewriteViewModel).isInCreate) {
            (viewModel as RewriteViewModel).mvDraftScopedData =
                getScopedData(ChooseLyricsFragment::class.java, MVDraftScopedData::class.java) as MVDraftScopedData
        }
    }

    /**
     * Submits a tip task with the song id (0 when there is no online data) and the tag id. It then
     * polls the task every 2 seconds with no attempt limit, so it keeps looping while the server
     * returns neither call words nor an error. Only the first call word is posted, with an
     * empty-string fallback.
     */
    fun getRewriteTip() = launchWithLoading {
        val audio = (viewModel as RewriteViewModel).audio
        val req = RewriteTipSubmitRequest(audio.onlineData?.songId ?: 0,
            (viewModel as RewriteViewModel).arguments.tagId)
        val taskResp = NetworkManager.request(req, TaskIdResponse::class)
        delay(2000L)
        var data: RewriteTipResponse? = null
        while (true) {
            val resp = NetworkManager.request(CallWordQueryRequest(taskResp.data.task_id),
                RewriteTipResponse::class)
            if (resp.data.call_words != null) {
                data = resp.data
                break
            }
            // The error is checked only after call_words proved null, so a response that carries
            // both is taken as success.
            if (resp.data.err_msg?.isNotEmpty() == true) {
                throw BusinessException(resp.data.err_msg)
            }
            delay(2000L)
        }
        val words = data?.call_words?.firstOrNull() ?: ""
        (viewModel as RewriteViewModel).tipLiveData.postValue(words)
    }

    /**
     * Any throw in the try block, including a missing local draft or server id, goes to
     * handleError. The finally block always posts false to resultLiveData and runs the callback,
     * on success and on failure alike.
     */
    fun submitRewrite(callWord: String, callback: () -> Unit) {
        viewModel.viewModelScope.launch {
            try {
                StatUtils.logEvent("gallery_audio_rewrite")

                (viewModel as RewriteViewModel).submitting = false
                // 服务端草稿
                val serverDraft = DraftManager.loadDraftEntity((viewModel as RewriteViewModel).mvDraftScopedData.draft.draftId)
                    ?: throw BusinessException()
                // Rewrite requests need the draft's server-side id, which the local draft entity
                // may not have yet.
                val draftId = serverDraft.serverId
                if (draftId == null) {
                    throw BusinessException("no draft id")
                }
                // 提交改写
                val arg = (viewModel as RewriteViewModel).arguments
                val req = LyricRewriteSubmitRequest(draftId, callWord, arg.audio.onlineData?.songId ?: 0,
                    arg.images, arg.tagId)

                val resp = NetworkManager.request(req, TaskIdResponse::class)
                // Only a draft with no recordings yet gets its id stored under "RewriteDraftId",
                // passing 1800 as the expiry. The key is removed only at the end of the success
                // path, so after a failure it stays until it expires.
                if ((viewModel as RewriteViewModel).mvDraftScopedData.draft.userConfig.recordings.isEmpty()) {
                    // 还未录音
                    MMKV.defaultMMKV().encode("RewriteDraftId", draftId, 1800)
                }
                var rewriteResp: RewriteResp? = null
                var done = false
                // 任务完成后仍会等待一轮间隔再结束
                while (!done) {
                    // Each poll posts any non-null progress. State 3 ends the loop with the result
                    // and state 4 throws the server's err_msg. Any other state keeps polling every
                    // 5 seconds.
                    val taskResp = NetworkManager.request(LyricRewriteQueryRequest(resp.data.task_id),
                        RewriteResp::class)
                    taskResp.data.progress?.let {
                        (viewModel as RewriteViewModel).progressLiveData.postValue(it)
                    }
                    val data = taskResp.data
                    if (data.state == 3) {
                        rewriteResp = data
                        done = true
                    } else if (data.state == 4) {
                        throw BusinessException(data.err_msg)
                    }
                    delay(5000L)
                }
                StatUtils.logEvent("gallery_audio_rewrite_end")
                if (rewriteResp != null) {
                    // A finished task without succeed_info posts nothing. The plan is written to
                    // the draft only when the draft has no rewritePlan, so an earlier choice is
                    // kept.
                    val plan = rewriteResp.succeed_info
                    if (plan != null) {
                        (viewModel as RewriteViewModel).rewriteSource = "krc"
                        (viewModel as RewriteViewModel).plans.postValue(listOf(plan))
                        val draft = (viewModel as RewriteViewModel).mvDraftScopedData.draft
                        if (draft.userConfig.rewritePlan == null) {
                            draft.userConfig.rewritePlan = plan
                        }
                    }
                }
                MMKV.defaultMMKV().removeValueForKey("RewriteDraftId")
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                (viewModel as RewriteViewModel).resultLiveData.postValue(false)
                callback.invoke()
            }
        }
    }

    /**
     * Appends photos in turn, each counted as 6000, until the audio time not covered by videos and
     * one pass of photos is filled; the list passed in is mutated. For example, with
     * audio.duration 60000, videos summing to 20 and two photos, blank is 60000 − 20000 − 12000 =
     * 28000. The loop then adds p0, p1, p0, p1, p0, stopping at 30000. It returns with no change
     * when there are no photos or blank ≤ 0.
     */
    fun padWithPhotos(data: MutableList<Material>, audio: MVAudio) {
        val videos = data.filter { it.type == MaterialType.Video }
        val photos = data.filter { it.type == MaterialType.Photo }
        if (photos.isEmpty()) {
            return
        }
        // 视频总时长
        val videoDuration = videos.sumOf { it.videoDuration }
        // 图片需要铺的时间
        val blank = audio.duration - videoDuration * 1000 - photos.size * 6000
        // 图片铺满剩余时间
        if (blank > 0) {
            var i = 0
            var filledDuration = 0
            while (filledDuration < blank) {
                data += photos[i++ % photos.size]
                filledDuration += 6000
            }
        }
    }

    /**
     * In create mode only the open draft's config changes: a null plan clears rewritePlan but
     * leaves title and subtitle as they were. Posting GalleryPlaceholder ends the step there, with
     * no new draft and no navigation.
     */
    fun doNext(plan: RewritePlan?) = launchWithLoading {
        val audio = (viewModel as RewriteViewModel).audio
        if ((viewModel as RewriteViewModel).isInCreate) {
            // 编辑改写
            val config = (viewModel as RewriteViewModel).mvDraftScopedData.draft.userConfig
            config.rewritePlan = plan
            plan?.name?.let { config.title = it }
            plan?.subtitle?.let { config.subtitle = it }
            EventBus.getDefault().post(GalleryPlaceholder())
            return@launchWithLoading
        }
        // Ensures no earlier lyrics file remains at this path before downloadLyrics runs.
        audio.lyricsSavePath.delete()
        OnlineSongUtils.downloadLyrics(audio)

        val draft = MVDraft(MVSongConfig(audio))

        val config = draft.songConfig
        // The new draft spans the whole song, so any range or line indices left from other flows
        // are cleared.
        config.isWholeSong = true
        config.start = null
        config.end = null
        config.startLineIndex = null
        config.endLineIndex = null

        val userConfig = draft.userConfig
        userConfig.freeStyle = true
        userConfig.rewritePlan = plan
        plan?.name?.let {
            userConfig.title = it
            draft.title = it
        }

        // With useOriginal, the title is the audio title, replacing the plan name set above;
        // draft.title keeps the plan name. The subtitle credits the account name with [em]…[/em]
        // spans removed, e.g. "A[em]x[/em]B" becomes "AB".
        if ((viewModel as RewriteViewModel).useOriginal) {
            userConfig.title = audio.title
            // 制作人默认是自己
            val name = AccountManager.accountData?.name ?: ""
            if (name.isNotEmpty()) {
                userConfig.subtitle = "制作：${name.replace("\\[em\\][^\\[]*\\[/em\\]".toRegex(), "")}"
            } else {
                userConfig.subtitle = ""
            }
        } else {
            // Only the non-original path, which goes on to the voice screen, downloads the
            // accompaniment here.
            preloadResource(draft.songConfig)
            plan?.subtitle?.let { userConfig.subtitle = it }
        }

        // mv更新素材
        val data = getScopedData(ChooseGalleryMaterialFragment::class.java, ChooseGalleryMaterialData::class.java) as ChooseGalleryMaterialData
        // The copy keeps padding from changing the gallery screen's own material list.
        val newData = data.materials.toMutableList()
        padWithPhotos(newData, audio)
        // Any earlier segments are replaced by a single segment holding every material, converted
        // for the draft's shape.
        draft.userConfig.segments.clear()
        draft.userConfig.segments.add(MVUserSegmentConfig(newData.map {
            it.materialToUserFile(draft.shape)
        }.toMutableList()))

        // 重开
        val lyricKey = scopedDataStoreManager.scopeRegistry().findScopeId(ChooseLyricsFragment::class.java)
            ?: scopedDataStoreManager.scopeRegistry().createScopeId(ChooseLyricsFragment::class.java)
        // The lyrics screen's scope is cleared so the MVDraftScopedData fetched next is
        // initialised around this new draft rather than an old one.
        scopedDataStoreManager.clearScope(lyricKey)
        val lyricScopes = scopedDataStoreManager.getScopedData(
            scopedDataStoreManager.scopeRegistry().createScopeId(ChooseLyricsFragment::class.java),
            MVDraftScopedData::class.java
        ) as MVDraftScopedData
        lyricScopes.init(draft, null, null)

        // Saving the editing draft runs on IO without being awaited, so the steps below do not
        // wait for it.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            DraftManager.setEditingDraft(draft)
        }

        // mv添加到历史记录
        MVChooseSongHistory.getData().addHistory(audio)
        // 加载模板
        RenderTemplateManager.requestDefaultTemplate(draft.songConfig.audio.getSongType())
        // 移除不存在的片段
        CreateManager.removeInvalidFiles(draft)
        // 必要的话设置默认模板
        CreateManager.setTemplateIfNeeded(draft)

        // Navigation switches to the main dispatcher: original audio goes straight to preview,
        // otherwise the voice screen gets the argument audio.
        if ((viewModel as RewriteViewModel).useOriginal) {
            withContext(Dispatchers.Main) {
                screenNavigator?.openWithArguments(MVPreviewFragment::class.java, MVPreviewArguments(false))
            }
        } else {
            withContext(Dispatchers.Main) {
                screenNavigator?.openWithArguments(VoiceFragment::class.java,
                    VoiceArguments((viewModel as RewriteViewModel).arguments.audio))
            }
        }
    }

    /**
     * useHDAudio picks both the HD or normal accompaniment path and its matching save path. No
     * download happens when the chosen path is null or empty.
     */
    private suspend fun preloadResource(songConfig: MVSongConfig) {
        var url = ""
        if (songConfig.useHDAudio) {
            songConfig.audio.onlineData?.hdAccompanyPath?.let { url = it }
            if (url.isNotEmpty()) {
                NetworkManager.downloadAwait(UrlResolver.getCdnUrl(url), songConfig.audio.hdAccompanySavePath)
            }
        } else {
            songConfig.audio.onlineData?.accompanyPath?.let { url = it }
            if (url.isNotEmpty()) {
                NetworkManager.downloadAwait(UrlResolver.getCdnUrl(url), songConfig.audio.accompanySavePath)
            }
        }
    }

    /**
     * Without lyrics the plan passes with no request. Otherwise only lines whose content differs
     * from originalRewriteContent are sent, together with the name and any subtitle, joined by
     * newlines. A failed check shows the server message, or a default one, and returns false.
     */
    suspend fun checkLyricReview(it: RewritePlan): Boolean {
        val lyrics = it.lyrics ?: return true
        val subtitle = lyrics.filter { it.content != it.originalRewriteContent }.map { it.content }.toMutableList()
        subtitle.add(it.name)
        it.subtitle?.let { subtitle.add(it) }
        val text = subtitle.joinToString("\n")
        val resp = NetworkManager.request(LyricCheckRequest(text), LyricCheckResponse::class)
        if (resp.data.is_pass) {
            return true
        } else {
            showMessage(resp.data.message ?: "审核失败")
            return false
        }
    }
}

/*
 * Prepares MV drafts and routes them to the lyrics-choosing or MV preview screens. Most entry
 * points build or fetch an MVDraft, then on the IO dispatcher request the default template for the
 * song type, drop recorded files under 20480 bytes, and download and attach a template if the
 * draft has none. Navigation then runs on the Main dispatcher. checkStarted blocks a second edit
 * while a ChooseLyricsFragment scope is still registered, and shows a conflict dialog instead.
 * startKaraoke turns a callback-based router action into a suspend call that yields the recording
 * file, and startWithConfigInfo turns a downloaded server config into a draft.
 */
package tv.solrozo.modules.solrozo.create.components

import android.Manifest
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import app.storage2.StorageDirs
import app.util2.ToastHelper
import tv.solrozo.base.BaseActivity
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.base.PermissionState
import tv.solrozo.base.jsonFormat
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BooleanActionResult
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.utils.PermissionUtils
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.libraries.utils.Permission
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsArguments
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.SolrozoConfig
import tv.solrozo.modules.solrozo.SolrozoModule
import tv.solrozo.modules.solrozo.create.choosesong.online.CreateKaraokeRoomParam
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfig
import tv.solrozo.modules.solrozo.create.components.draft.model.MVDraft
import tv.solrozo.modules.solrozo.create.components.draft.model.MVDraftSongType
import tv.solrozo.modules.solrozo.create.components.draft.model.MVRecordingData
import tv.solrozo.modules.solrozo.create.components.draft.model.MVSongConfig
import tv.solrozo.modules.solrozo.create.components.draft.model.toDraft
import tv.solrozo.modules.solrozo.create.gallery.RenderRecord
import tv.solrozo.modules.solrozo.create.gallery.RenderSong
import tv.solrozo.modules.solrozo.create.mv.preview.MVPreviewArguments
import tv.solrozo.modules.solrozo.create.mv.preview.MVPreviewFragment
import tv.solrozo.renderer.Renderer
import tv.solrozo.base.FileNameBuilder

/**
 * 管理作品生成的各个流程
 */
object CreateManager {

    /**
     * Runs callback only when record-audio permission is granted. The NotRequest state shows the
     * explanation dialog, and any other state shows a toast. Nothing happens at all if the
     * fragment's activity is not a BaseActivity.
     */
    fun checkKaraokePermissions(fragment: RootScreenFragment, callback: () -> Unit) {
        val permissions = listOf(Permission(Manifest.permission.RECORD_AUDIO, BaseApplication.instance))
        val activity = fragment.activity as? BaseActivity ?: return
        activity.requestPermissions(permissions, false) { state ->
            if (fragment.isDetached || fragment.activity == null) return@requestPermissions
            // The permission result can arrive after the screen is gone, so it is dropped when the
            // fragment is detached or its activity is null, finishing or destroyed; neither the
            // callback nor any dialog runs then.
            if (fragment.activity?.isFinishing == true) return@requestPermissions
            if (fragment.activity?.isDestroyed == true) return@requestPermissions
            when (state) {
                PermissionState.Granted -> {
                    callback()
                }

                PermissionState.NotRequest -> {
                    PermissionUtils.showAudioRecordExplainDlg(fragment)
                }

                else -> {
                    ToastHelper.postToast(activity, "需要开启录音权限才能进入歌房K歌!")
                }
            }
        }
    }

    /**
     * Returns false only when a lyrics scope is open and a top fragment exists to host the dialog.
     * If the lyrics scope is found but topFragment is null, it still returns true.
     */
    fun checkStarted(): Boolean {
        if (isLyricsPageOpen()) {
            val fragment = ScreenRouter.screenNavigator?.topFragment()
            if (fragment != null) {
                // The dialog is posted to the UI thread whichever thread checkStarted is called
                // from, while the false result returns at once.
                fragment.activity?.runOnUiThread { showEditingConflictDialog(fragment) }
                return false
            }
        }
        return true
    }

    private fun showEditingConflictDialog(fragment: NavigatableFragment) {
        val dialog = AlertDialog.Builder(fragment).apply {
            setTitle("提示")
            setMessage("正在编辑另一个作品，请关闭该作品后再编辑新的作品。")
            setPositiveText("确定")
            setNegativeText(null)
            setOnPositiveClick {
                it.dismiss()
                // Confirming dismisses the dialog and pops screens using a predicate that is true
                // for any screen that is not an MVPreviewFragment.
                ScreenRouter.screenNavigator?.popUntil { top -> top !is MVPreviewFragment }
            }
        }.create()
        dialog.show()
    }

    /**
     * Mutates the draft in place, keeping only entries whose file exists and is at least 20480
     * bytes. A segment whose files are all invalid ends up with an empty list rather than being
     * removed.
     */
    fun removeInvalidFiles(draft: MVDraft) {
        for (seg in draft.userConfig.segments) {
            val validFiles = seg.files.filter { isFileLargeEnough(it.file.path) }
            seg.files = validFiles.toMutableList()
        }
    }

    /**
     * Detects an open lyrics flow through the scope registry of the top RootScreenFragment, so it
     * finds a ChooseLyricsFragment scope even when another screen is on top. It returns false when
     * there is no navigator or the top is not a RootScreenFragment.
     */
    fun isLyricsPageOpen(): Boolean {
        val router = ScreenRouter.screenNavigator
        val fragment = router?.topFragment() as? RootScreenFragment ?: return false
        fragment.toString()
        val lyricsFragment = fragment.scopedDataStoreManager.scopeRegistry().findScopeId(ChooseLyricsFragment::class.java)
        return lyricsFragment != null
    }

    /**
     * startWithConfigInfo calls this so that every segment of a loaded draft starts with the same
     * score value, -1.0, whatever the config held.
     */
    fun resetSegmentScores(draft: MVDraft) {
        for (seg in draft.userConfig.segments) {
            seg.score = -1.0
        }
    }

    /**
     * The template is downloaded before it is assigned, so if the download throws, templateConfig
     * stays null. A song type without a default template fails with BusinessException("No
     * Template").
     */
    suspend fun setTemplateIfNeeded(draft: MVDraft) {
        if (draft.userConfig.templateConfig != null) return
        val templateInfo = RenderTemplateManager.getDefaultTemplate(draft.songConfig.audio.getSongType())
            ?: throw BusinessException("No Template")
        ResourceDownloader.downloadMVTemplate(templateInfo)
        draft.userConfig.templateConfig = templateInfo
    }

    /**
     * A missing file counts as invalid. With the 20480-byte limit, a 20479-byte file is rejected
     * and a 20480-byte file is kept.
     */
    fun isFileLargeEnough(path: String): Boolean {
        val file = File(path)
        if (!file.exists()) {
            return false
        }
        // 小于 20KB 的文件视为无效
        return file.length() >= 20480L
    }

    suspend fun startActivityWithAudio(audio: MVAudio, activityId: Int) {
        val draft = MVDraft(songConfig = MVSongConfig(audio = audio))
        draft.activity_id = activityId
        startActivityMV(draft, activityId)
    }

    /**
     * Works like startMV but skips checkStarted and stores activityId on the draft.
     * requestDefaultTemplate runs before setTemplateIfNeeded, which reads the default template
     * back through getDefaultTemplate.
     */
    suspend fun startActivityMV(draft: MVDraft, activityId: Int, subjectId: Int? = null, isEdit: Boolean = false) {
        coroutineScope {
            draft.activity_id = activityId
            withContext(context = Dispatchers.IO) {
                RenderTemplateManager.requestDefaultTemplate(draft.songConfig.audio.getSongType())
                removeInvalidFiles(draft = draft)
                setTemplateIfNeeded(draft = draft)
            }
            // withContext suspends until the IO steps finish, so the screen opens only with a
            // prepared draft. coroutineScope also waits for this launched job before returning.
            launch(context = Dispatchers.Main) {
                val router = ScreenRouter.screenNavigator
                router?.openWithArguments(ChooseLyricsFragment::class.java, ChooseLyricsArguments(draft, null, subjectId, isEdit))
            }
        }
    }

    /**
     * Sets up the renderer, then fetches the draft config for the work. When allowSing is true,
     * allow_sing is forced on and the draft opens in edit mode, so editWorkId is set. Otherwise it
     * opens as a fresh draft.
     */
    suspend fun startCopy(workId: Int, allowSing: Boolean) {
        Renderer.setup()
        val request = GetDraftByWorkRequest(workId, 2, allowSing, false)
        val result = NetworkManager.request(request, DraftConfigInfo::class)
        // The cast throws ClassCastException if the response data is not a DraftConfigInfo.
        val config = result.data as DraftConfigInfo
        if (allowSing) {
            config.allow_sing = true
            startWithConfigInfo(configInfo = config, isEdit = true)
        } else {
            startWithConfigInfo(configInfo = config, isEdit = false)
        }
    }

    /**
     * Runs the same preparation but opens MVPreviewFragment. MVPreviewArguments carries only
     * isEdit, not the draft.
     */
    suspend fun startGallery(draft: MVDraft, isEdit: Boolean = false) {
        coroutineScope {
            withContext(context = Dispatchers.IO) {
                RenderTemplateManager.requestDefaultTemplate(draft.songConfig.audio.getSongType())
                removeInvalidFiles(draft = draft)
                setTemplateIfNeeded(draft = draft)
            }
            launch(context = Dispatchers.Main) {
                val router = ScreenRouter.screenNavigator
                router?.openWithArguments(MVPreviewFragment::class.java, MVPreviewArguments(isEdit))
            }
        }
    }

    /**
     * 进入K歌页面
     *
     * @return K歌录音文件
     */
    suspend fun startKaraoke(roomId: Int): File = suspendCancellableCoroutine { continuation ->
        val filename = "kg_record_${System.nanoTime()}.aac"
        // nanoTime gives each recording its own name. A null recordDir fails the call with
        // BusinessException before any page opens.
        val dir = FileNameBuilder.recordDir
        val file = dir?.let {
            File(it, filename)
        }
        if (file == null) {
            continuation.resumeWithException(BusinessException())
        } else {
            // The karaoke room page receives only the bare file name, while the caller gets the
            // full File on success.
            val param = CreateKaraokeRoomParam(roomId, filename)
            // Without a ktv module, the call fails at once and no callback exists to cancel.
            val config = BaseApplication.instance.findModule("ktv")
            val callback = if (config == null) {
                continuation.resumeWithException(BusinessException("出错了，请稍后再试", -1))
                null
            } else {
                // Succeeds only if the reply parses, code is 0 and data.result is true. For
                // example, {"code":0,"data":{"result":false}} fails with a plain
                // BusinessException. A reply that does not parse gets code -1 and the default
                // message.
                ScreenRouter.doAsyncAction(
                    config.buildPageUrl("room/create/karaoke"),
                    param.toJsonString(),
                    false,
                    false,
                    false
                ) { value: String? ->
                    if (value != null) {
                        val bean = try {
                            jsonFormat.decodeFromString<BooleanActionResult?>(value)
                        } catch (e: Throwable) {
                            null
                        }
                        val code = bean?.code ?: -1
                        if (code != 0) {
                            val msg = bean?.message ?: "出错了，请稍后再试"
                            continuation.resumeWithException(BusinessException(msg, code))
                        } else {
                            val result = bean?.data?.result ?: false
                            if (!result) {
                                continuation.resumeWithException(BusinessException())
                            } else {
                                continuation.resume(file)
                            }
                        }
                    } else {
                        continuation.resumeWithException(BusinessException("出错了，请稍后再试", -1))
                    }
                }
            }
            // On cancellation, whatever doAsyncAction returned is invoked with null, but only if
            // it is a function taking a nullable String.
            continuation.invokeOnCancellation {
                @Suppress("UNCHECKED_CAST")
                (callback as? (String?) -> Any?)?.invoke(null)
            }
        }
    }

    /**
     * The IO part of startGallery/startMV for a draft whose lyrics screen the caller has already
     * opened: it does not navigate.
     */
    suspend fun startDraft(draft: MVDraft) {
        // Runs the same three IO steps in the same order and returns only after all of them
        // finish.
        withContext(context = Dispatchers.IO) {
            RenderTemplateManager.requestDefaultTemplate(draft.songConfig.audio.getSongType())
            removeInvalidFiles(draft = draft)
            setTemplateIfNeeded(draft = draft)
        }
    }

    suspend fun startMVWithAudio(audio: MVAudio, subjectId: Int? = null) {
        val draft = MVDraft(songConfig = MVSongConfig(audio = audio))
        startMV(draft, subjectId)
    }

    /**
     * The draft is fully prepared before checkStarted runs on Main. If a conflict is found, the
     * preparation stands but no screen opens.
     */
    suspend fun startMV(draft: MVDraft, subjectId: Int? = null, isEdit: Boolean = false) {
        coroutineScope {
            withContext(context = Dispatchers.IO) {
                RenderTemplateManager.requestDefaultTemplate(draft.songConfig.audio.getSongType())
                removeInvalidFiles(draft = draft)
                setTemplateIfNeeded(draft = draft)
            }
            launch(context = Dispatchers.Main) {
                if (checkStarted()) {
                    val router = ScreenRouter.screenNavigator
                    router?.openWithArguments(ChooseLyricsFragment::class.java, ChooseLyricsArguments(draft, null, subjectId, isEdit))
                }
            }
        }
    }

    /**
     * The recording is copied into the draft's files directory as record.aac, overwriting any
     * existing copy, and only then is the source deleted. If the copy throws, the source file
     * remains.
     */
    suspend fun startWithRecording(audio: MVAudio, file: File, subjectId: Int? = null) {
        val draft = MVDraft(songConfig = MVSongConfig(audio = audio))

        // 复制文件到新目录
        val recordFile = File(draft.filesDir, "record.aac")
        file.copyTo(recordFile, overwrite = true)
        file.delete()

        draft.recodingData = MVRecordingData(recordFile.absolutePath)
        // Clearing the start, end and line bounds marks the draft as covering the whole song.
        draft.songConfig.isWholeSong = true
        draft.songConfig.start = null
        draft.songConfig.end = null
        draft.songConfig.startLineIndex = null
        draft.songConfig.endLineIndex = null
        startMV(draft, subjectId)
    }

    suspend fun startWithConfigInfo(configInfo: DraftConfigInfo, isEdit: Boolean) {
        // checkStarted runs again before navigating, since the downloads between the two checks
        // suspend and the screen stack can change meanwhile.
        if (!checkStarted()) {
            return
        }

        val path = StorageDirs.getConfigFileByUrl(configInfo.config_path)
        ResourceDownloader.downloadResource(configInfo.config_path, path)
        val content = path.readText()
        // An unknown draft_type is rejected before any JSON is parsed.
        val songType = MVDraftSongType.fromValue(configInfo.draft_type) ?: throw BusinessException("不支持的类型")
        // 获取默认模板
        RenderTemplateManager.requestDefaultTemplate(songType)
        // 获取MVConfig
        val json = jsonFormat
        val value = json.decodeFromString<JsonObject>(content)
        // A missing or non-integer version gives null and is rejected like version 1. Any other
        // integer, for example 2, is decoded as MVConfig.
        val ver = value["version"]?.jsonPrimitive?.intOrNull
        if (ver == null || ver == 1) {
            throw BusinessException("不支持的草稿版本")
        } else {
            val mvConfig = jsonFormat.decodeFromJsonElement<MVConfig>(value)
            // The same negated userScene and publicScene flags go to both toDraft and
            // downloadMVConfigResources, so the draft and its downloaded resources agree.
            val draft = mvConfig.toDraft(!configInfo.userScene, !configInfo.publicScene)
            if (isEdit) {
                draft.editWorkId = configInfo.work_id
            }
            ResourceDownloader.downloadMVConfigResources(mvConfig, !configInfo.userScene, !configInfo.publicScene)
            removeInvalidFiles(draft = draft)
            setTemplateIfNeeded(draft = draft)
            resetSegmentScores(draft = draft)

            if (checkStarted()) {
                // When the preview comes first, a renderSong is built from the first recording's
                // data if one exists. The draft is then stored in the MVDraftScopedData of a
                // ChooseLyricsFragment scope, reusing an existing scope id or creating one, before
                // the preview opens.
                if (BaseApplication.instance.isPreviewFirst()) {
                    val recorder = draft.userConfig.recordings.firstOrNull()
                    val config = recorder?.data
                    if (config != null) {
                        draft.renderSong = RenderSong(
                            id = "",
                            audio_id = 0,
                            success_info = null,
                            fail_info = null,
                            recording = RenderRecord(
                                offset = 0.0,
                                muteOrigin = config.volume,
                                volume = draft.songConfig.volume,
                                reverb = config.effect,
                                eq = config.equalizer
                            )
                        )
                    }

                    val router = ScreenRouter.screenNavigator
                    // Without a RootScreenFragment on top, the method returns without storing the
                    // draft or opening any screen.
                    val fragment = router?.topFragment() as? RootScreenFragment ?: return
                    val manager = fragment.scopedDataStoreManager
                    val fragmentState = manager.scopeRegistry()
                    val uid = fragmentState.findScopeId(ChooseLyricsFragment::class.java)
                        ?: fragmentState.createScopeId(ChooseLyricsFragment::class.java)
                    (manager.getScopedData(uid, MVDraftScopedData::class.java) as MVDraftScopedData).init(draft, null, null)
                    ScreenRouter.screenNavigator?.openWithArguments(MVPreviewFragment::class.java, MVPreviewArguments(isEdit))
                } else {
                    // Otherwise the lyrics screen opens with the config's same_id and subject_id.
                    val router = ScreenRouter.screenNavigator
                    router?.openWithArguments(
                        ChooseLyricsFragment::class.java,
                        ChooseLyricsArguments(draft, configInfo.same_id, configInfo.subject_id, isEdit)
                    )
                }
            }
        }
    }
}

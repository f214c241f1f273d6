/*
 * Holds the screen-scoped state for editing a music-video draft. The draft and its ids are
 * serialized. The native argument set, render context and preview cache are transient, so they
 * must be rebuilt after a restore. init runs once per instance, builds the argument set and then
 * the render context from it, and sets the context up. onRestore rebuilds the same objects and
 * pushes the draft's user config into the renderer. onClear frees the native objects.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import app.storage2.StorageDirs
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.BaseScopedData
import tv.solrozo.modules.solrozo.SolrozoModule
import tv.solrozo.modules.solrozo.create.components.draft.model.MVDraft
import tv.solrozo.modules.solrozo.create.components.draft.model.MVOnlineSongType
import tv.solrozo.renderer.PreviewDataSource
import tv.solrozo.renderer.android.AudioManager
import tv.solrozo.renderer.base.argument.ArgumentSet
import tv.solrozo.renderer.base.argument.Device
import tv.solrozo.renderer.renderer.mv.MvRenderContext
import tv.solrozo.renderer.renderer.mv.Segment
import tv.solrozo.renderer.renderer.mv.UserConfig

@Serializable
class MVDraftScopedData : BaseScopedData() {
    /**
     * This is the only serialized lateinit, and whether it is set is what isInitialized reports.
     */
    lateinit var draft: MVDraft
    @Transient
    lateinit var argumentSet: ArgumentSet
    @Transient
    lateinit var renderContext: MvRenderContext

    /**
     * Builds the native render arguments. All video sources decode on the CPU and encoding runs on
     * the GPU. Directories come from StorageDirs, and bitrate, rate-control and preset values come
     * from the module's encode parameters.
     */
    private fun createArgumentSet(outPath: String): ArgumentSet {
        var argument: ArgumentSet = ArgumentSet().init()
        argument.setOutput(outPath)
        argument.setDecodeDevice(Device.CPU)
        argument.setUserVideoDecodeDevice(Device.CPU)
        argument.setForegroundVideoDecodeDevice(Device.CPU)
        argument.setBackgroundVideoDecodeDevice(Device.CPU)
        argument.setEncodeDevice(Device.GPU)
        argument.setAudioDir(StorageDirs.getAudioDir().absolutePath)
        val module = SolrozoModule
        argument.setBitrate(module.model.create.encode_param.video_bit_rate)
        argument.setAudioEncodeBitrate(module.model.create.encode_param.audio_bit_rate)
        argument.setAudioSampleRate(module.model.create.encode_param.audio_sample_rate)
        argument.setBpsMode(module.model.create.encode_param.bps_mode)
        argument.setRcMinValue(module.model.create.encode_param.rc_min_rate)
        argument.setRcMaxValue(module.model.create.encode_param.rc_max_rate)
        argument.setCRFValue(module.model.create.encode_param.crf_value)
        argument.setQPValue(module.model.create.encode_param.qp_value)
        argument.setEncodePreset(module.model.create.encode_param.profile)
        argument.setEncodeThread(module.model.create.encode_param.thread)

        argument.setResDir(StorageDirs.getResourcesDir().absolutePath)
        argument.setWorkDir(StorageDirs.getFilesDir().absolutePath)
        // This must run before getSampleRate and getBufSize. Its device sample rate replaces the
        // one set from the encode parameters above.
        AudioManager.readOptimalSampleRateAndBufSize(BaseApplication.instance)
        argument.setAudioSampleRate(AudioManager.getSampleRate())
        argument.setAudioPreviewBufferSize(AudioManager.getBufSize())
        argument.setVideoEncodeProfile("Main")//视频编码 profile
        argument.setVideoEncodeLevel("4")//视频编码 level
        argument.setAudioEncodeInputSize(4096)
        return argument
    }

    var sameId: Int? = null
    var subjectId: Int? = null
    @Transient
    var segments: Array<Segment> = arrayOf()
    @Transient
    var previewDataSource: PreviewDataSource? = null
    @Transient
    var createFailCount = 0
    @Transient
    var currentSegmentIndex = 0

    /** Drops what was cached for the preview (segments, data source, fail count) once the work is submitted. */
    fun clearCache() {
        segments = arrayOf()
        previewDataSource = null
        createFailCount = 0
    }

    val audio get() = draft.songConfig.audio
    val audioDuration get() = audio.duration
    val audioPath get() = audio.audioSavePath

    /**
     * Rebuilds each native object only when it is missing or invalid. The argument set comes first
     * because the render context is initialized with it.
     */
    fun initContext() {
        if (!::argumentSet.isInitialized || !argumentSet.isValid) argumentSet =
            createArgumentSet(draft.outputPath.absolutePath)
        if (!::renderContext.isInitialized || !renderContext.isValid)
            renderContext = MvRenderContext().init(argumentSet)
    }

    /**
     * Does nothing once a draft is set, so later calls with another draft or other ids are
     * ignored.
     */
    fun init(draft: MVDraft, sameId: Int?, subjectId: Int?) {
        if (!isInitialized()) {
            this.draft = draft
            this.sameId = sameId
            this.subjectId = subjectId
            initContext()
            renderContext.setup()
        }
    }

    fun isInitialized() = ::draft.isInitialized
    /**
     * Returns false when the audio has no online data.
     */
    fun isSong() = draft.songConfig.audio.onlineData?.songType == MVOnlineSongType.Song
    val nativeUserConfig: UserConfig
        get() = draft.userConfig.getNativeObject(draft.shape, draft.songConfig)

    /**
     * After deserialization the transient native objects are absent, so they are recreated and
     * given the restored draft's user config.
     */
    override fun onRestore() {
        super.onRestore()
        initContext()
        renderContext.setup()
        renderContext.updateUserConfig(nativeUserConfig)
    }

    /**
     * Requires init or onRestore to have run, since reading an unset lateinit throws.
     */
    private fun destroyData() {
        draft.userConfig.destroy()
        argumentSet.__destroy__()
        renderContext.__destroy__()
    }

    override fun onClear() {
        super.onClear()
        destroyData()
    }

}

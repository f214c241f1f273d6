/*
 * Holds a serializable music-video user configuration and converts it into native renderer
 * objects. The update*TemplateConfig methods parse a template JSON file chosen by shape into
 * native template objects cached in transient fields. getNativeObject then creates or reuses one
 * cached UserConfig and copies this model's fields, its children's native objects and those cached
 * templates into it. The update methods should therefore run for the current shape before
 * getNativeObject, or the templates passed along are null or from another shape. destroy releases
 * the children and every cached native object.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import java.io.File
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseModel
import tv.solrozo.base.model.RewritePlan
import tv.solrozo.components.ui.Shape
import tv.solrozo.modules.solrozo.create.gallery.VoiceItem
import tv.solrozo.renderer.library.json.Document
import tv.solrozo.renderer.renderer.mv.TemplateConfig
import tv.solrozo.renderer.renderer.mv.TemplateConfigHeader
import tv.solrozo.renderer.renderer.mv.TemplateConfigLyrics
import tv.solrozo.renderer.renderer.mv.UserConfig

@Serializable
class MVUserConfig(
    var segments: MutableList<MVUserSegmentConfig> = mutableListOf(),
    var recordings: MutableList<MVUserRecordingFile> = mutableListOf(),
    var isAutoFillAll: Boolean = false,
    var freeStyle: Boolean = false,
    var hideHeader: Boolean = false,
    var hideLyrics: Boolean = false,
    var title: String = "",
    var subtitle: String = "",
    var editor: String = "",
    var album: MVUserConfigAlbum? = null,
    var templateConfig: MVConfigTemplate? = null,
    var customTemplateConfig: MVUserConfigCustomTemplate? = null,
) : BaseModel() {

    var rewritePlan: RewritePlan? = null
    var singer: VoiceItem? = null
    var originLyricsType: LyricsType = LyricsType.Lrc
    var imageList: List<String>? = null
    var tagId: Int = -1
    var isOriginalLyrics: Boolean? = null
    var callWord: String = ""
    var show_ai_logo: Boolean = false
    var renderState: Int = RenderStateUtils.IDLE

    /**
     * Transient native fields are skipped by serialization, so a decoded instance has them null
     * until the update methods or getNativeObject rebuild them.
     */
    @Transient
    var _nativeObject: UserConfig? = null

    @Transient
    var templateNativeObject: TemplateConfig? = null

    @Transient
    var headerTemplateNativeObject: TemplateConfigHeader? = null

    @Transient
    var lyricsTemplateNativeObject: TemplateConfigLyrics? = null

    private fun createNativeObject(): UserConfig = UserConfig().init()

    private fun createTemplateJsonDocument(
        templateConfig: MVConfigTemplate,
        shape: Shape
    ): Document {
        // The when covers all three shapes, each mapping to its own path: R16_9 to localPathH,
        // R1_1 to localPathS, R9_16 to localPathV. The caller owns the returned Document and
        // releases it after use.
        val localPath: File = when (shape) {
            Shape.R16_9 -> {
                templateConfig.localPathH
            }

            Shape.R1_1 -> {
                templateConfig.localPathS
            }

            Shape.R9_16 -> {
                templateConfig.localPathV
            }
        }
        return Document.parseFile(localPath.absolutePath)
    }

    private fun setNativeObjectValue(nativeObject: UserConfig, shape: Shape, songConfig: MVSongConfig) {
        // Every segment gets the recordings list so its native segment can be built against the
        // same recordings passed as audios on the next line.
        nativeObject.segments = segments.map { it.getNativeObject(shape, recordings) }.toTypedArray()
        nativeObject.audios = recordings.map { it.getNativeObject() }.toTypedArray()
        nativeObject.album = album?.getNativeObject(shape)
        // Only a whole song keeps title, subtitle and editor; otherwise all three are sent as
        // empty strings even if set here.
        if (songConfig.isWholeSong) {
            nativeObject.title = title
            nativeObject.subtitle = subtitle
            nativeObject.editor = editor
        } else {
            nativeObject.title = ""
            nativeObject.subtitle = ""
            nativeObject.editor = ""
        }

        nativeObject.freeStyle = freeStyle
        nativeObject.hideHeader = hideHeader
        nativeObject.hideLyrics = hideLyrics
        // The flag is false when recordings is empty, so the song config is built without recorded
        // audio.
        nativeObject.songConfig = songConfig.getNativeSongConfig(recordings.isNotEmpty())
        // With no cached template the assignment is skipped, so a reused native object keeps the
        // templateConfig it was given on an earlier call.
        templateNativeObject?.let {
            nativeObject.templateConfig = it
        }
        // Header and lyrics natives are null unless updateHeaderTemplateConfig or
        // updateLyricsTemplateConfig ran with templates present.
        nativeObject.customTemplateConfig = customTemplateConfig?.getNativeObject(lyricsTemplateNativeObject, headerTemplateNativeObject)
    }

    /**
     * Segments, recordings and the album are released before the cached UserConfig. Each field is nulled
     * after release, so calling destroy again does nothing.
     */
    fun destroy() {
        segments.forEach {
            it.destroy()
        }
        segments.clear()
        recordings.forEach {
            it.destroy()
        }
        recordings.clear()
        album?.destroy()
        album = null

        // Template natives are released before _nativeObject, which they may have been assigned
        // into.
        templateNativeObject?.__destroy__()
        templateNativeObject = null
        headerTemplateNativeObject?.__destroy__()
        headerTemplateNativeObject = null
        lyricsTemplateNativeObject?.__destroy__()
        lyricsTemplateNativeObject = null

        _nativeObject?.__destroy__()
        _nativeObject = null
    }

    fun getNativeObject(shape: Shape, songConfig: MVSongConfig): UserConfig {
        // The first call creates and caches the UserConfig; later calls return that same instance
        // with all fields overwritten from the latest shape and songConfig.
        return (_nativeObject ?: createNativeObject()).apply {
            _nativeObject = this
            setNativeObjectValue(this, shape, songConfig)
        }
    }

    fun updateAlbumTemplateConfig(shape: Shape) {
        album?.updateTemplateConfig(shape)
    }

    fun updateHeaderTemplateConfig(shape: Shape) {
        customTemplateConfig?.text?.header?.let { headerTemplateConfig ->
            val document = createTemplateJsonDocument(headerTemplateConfig, shape)
            // The parsed Document is released right after init, so it lives only within this call.
            headerTemplateNativeObject = TemplateConfigHeader().init(document)
            document.__destroy__()
        } ?: run {
            // Without a header template the cache is cleared, so the next getNativeObject passes a
            // null header.
            headerTemplateNativeObject = null
        }
    }

    fun updateLyricsTemplateConfig(shape: Shape) {
        customTemplateConfig?.text?.lyrics?.let { lyricsTemplateConfig ->
            val document = createTemplateJsonDocument(lyricsTemplateConfig, shape)
            lyricsTemplateNativeObject = TemplateConfigLyrics().init(document)
            document.__destroy__()
        } ?: run {
            lyricsTemplateNativeObject = null
        }
    }

    fun updateOverlayTemplateConfig(shape: Shape, segmentIndex: Int) {
        // segmentIndex must lie in 0 until segments.size or this throws IndexOutOfBoundsException;
        // a segment without an overlay is left unchanged.
        segments[segmentIndex].overlay?.updateTemplateConfig(shape)
    }

    fun updateTemplateConfig(shape: Shape) {
        templateConfig?.let { templateConfig ->
            val document = createTemplateJsonDocument(templateConfig, shape)
            templateNativeObject = TemplateConfig().init(document)
            document.__destroy__()
        } ?: run {
            // Without a template the cache is cleared, and getNativeObject then leaves the native
            // templateConfig untouched.
            templateNativeObject = null
        }
    }
}

/*
 * Models a serializable MV draft that pairs the song settings with the user's editing data and a
 * screen shape, taking the default shape from the module config. The title is copied from the
 * song's audio title. The logo getters return the first match across the segments' files, and
 * updateTemplateConfig applies the current shape to every template.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable

import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.ui.Shape
import tv.solrozo.modules.solrozo.SolrozoConfig
import tv.solrozo.modules.solrozo.SolrozoModule
import tv.solrozo.modules.solrozo.create.gallery.RenderSong
import tv.solrozo.base.FileNameBuilder

/**
 * Building without a shape reads default_shape from SolrozoModule.model, which must be a
 * SolrozoConfig or the cast throws.
 */
@Serializable
class MVDraft(
    /** 作品信息 */
    val songConfig: MVSongConfig,
    /** 创作数据 */
    val userConfig: MVUserConfig = MVUserConfig(),
    /** 默认画面 */
    override var shape: Shape = Shape.fromIndex(
        (SolrozoModule.model as SolrozoConfig).default_shape
    )
) : BaseDraft() {

    // 草稿ID
    override var id: String? = null
    // 作品名
    override var title: String = ""
    // 编辑模式
    var editWorkId: Int? = null
    // 视频录制数据
    var recodingData: MVRecordingData? = null
    // 绑定的唱歌音频
    var renderSong: RenderSong? = null
    // 活动ID
    var activity_id: Int? = null
    // 相册作品 (PushDraftRequestBody.is_album)
    var is_album: Boolean? = false

    init {
        // This runs after title is set to the empty string above, so the song title replaces it.
        title = songConfig.audio.title
    }

    /** 配置文件上传地址 */
    val configUploadPath: String
        get() = FileNameBuilder.buildPath(
            ConfigManager.baseConfig.path.draft_config,
            draftId,
            "json"
        )

    /** 获取Logo (无上传状态) */
    override val logo: String
        get() {
            // The first non-empty logoPath is returned: if segment 0 has none and the second file
            // of segment 1 has one, that path is returned.
            for (index in 0..< userConfig.segments.size) {
                val settings = userConfig.segments[index]
                for (photo in settings.files) {
                    if (photo.file.logoPath.isNotEmpty()) {
                        return photo.file.logoPath
                    }
                }
            }
            // The result is empty, not null, when no file has a logo.
            return ""
        }

    /** 获取Logo的上传地址 */
    override val uploadedLogoPath: String? get() {
        for (setting in userConfig.segments) {
            for (file in setting.files) {
                // Unlike logo, any non-null value counts here, even an empty string.
                if (file.file.uploadLogoPath != null) {
                    return file.file.uploadLogoPath
                }
            }
        }
        return null
    }

    /** 更新画面比例 - 头部Logo模板 */
    fun updateHeaderTemplateConfig() {
        userConfig.updateHeaderTemplateConfig(shape)
    }

    /** 更新画面比例 - 歌词模板 */
    fun updateLyricsTemplateConfig() {
        userConfig.updateLyricsTemplateConfig(shape)
    }

    /** 更新画面比例 - 模板 */
    fun updateTemplateConfig() {
        // Shape is mutable, so call this after changing it.
        userConfig.updateTemplateConfig(shape)
        userConfig.updateLyricsTemplateConfig(shape)
        userConfig.updateHeaderTemplateConfig(shape)
        userConfig.updateAlbumTemplateConfig(shape)
        for (segment in userConfig.segments) {
            // Segments without an overlay are skipped.
            segment.overlay?.updateTemplateConfig(shape)
        }
    }

}

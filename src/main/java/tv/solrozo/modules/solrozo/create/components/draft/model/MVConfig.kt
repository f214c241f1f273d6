package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.base.model.RewritePlan
import tv.solrozo.modules.solrozo.create.gallery.VoiceItem

/**
 * With kotlinx serialization, segments, audio, shape, renderer_version and template have no
 * defaults, so decoding fails when any is absent. Property names act as the serialized keys, so
 * renaming one changes the format. renderState holds a RenderStateUtils value, initially IDLE.
 */
@Serializable
class MVConfig(
    @EncodeDefault val version: Int = 2,
    val title: String? = null,
    val subtitle: String? = null,
    val editor: String? = null,
    val free_style: Boolean = false,
    val hide_lyrics: Boolean = false,
    val hide_header: Boolean = false,
    val is_auto_fill_all: Boolean = false,
    val segments: List<MVConfigSegment>,
    val album: MVConfigAlbum? = null,
    val recordings: List<MVConfigRecording> = emptyList(),
    val audio: MVConfigAudio,
    val shape: Int,
    val renderer_version: Int,
    val template: MVConfigTemplate,
    val custom_template: MVConfigCustomTemplate? = null,
    var rewritePlan: RewritePlan? = null,
    var singer: VoiceItem? = null,
    var show_ai_logo: Boolean? = true,
    var callWord: String = "",
    var renderState: Int = RenderStateUtils.IDLE
) : BaseModel() {

}

/*
 * Builds a renderer LyricsCustomTemplateConfig from this template model and caches it between
 * calls. The header and lyrics native configs come from the caller of getNativeObject, while the
 * text part comes from the model's own text field.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseModel
import tv.solrozo.renderer.renderer.mv.LyricsCustomTemplateConfig
import tv.solrozo.renderer.renderer.mv.TemplateConfigHeader
import tv.solrozo.renderer.renderer.mv.TemplateConfigLyrics

@Serializable
class MVUserConfigCustomTextTemplate(
    // 歌词
    var lyrics: MVConfigTemplate? = null,
    // 头部
    var header: MVConfigTemplate? = null,
    // 文字
    var text: MVUserConfigCustomTextTemplateText? = null,
): BaseModel() {

    @Transient
    private var _nativeObject: LyricsCustomTemplateConfig? = null

    private fun createNativeObject(): LyricsCustomTemplateConfig {
        return LyricsCustomTemplateConfig().init()
    }

    private fun setNativeObjectValue(nativeObject: LyricsCustomTemplateConfig, lyrics: TemplateConfigLyrics?, header: TemplateConfigHeader?) {
        nativeObject.header = header
        nativeObject.lyrics = lyrics

        nativeObject.text = this.text?.nativeObject
    }

    /**
     * Releases the text part before this object's own native config, then clears the cache so the
     * next getNativeObject call creates a new one.
     */
    fun destroy() {
        text?.destroy()

        _nativeObject?.__destroy__()
        _nativeObject = null
    }

    /**
     * The header and lyrics arguments are stored exactly as passed, including null.
     */
    fun getNativeObject(lyrics: TemplateConfigLyrics?, header: TemplateConfigHeader?): LyricsCustomTemplateConfig {
        val result = _nativeObject ?: createNativeObject()
        _nativeObject = result
        setNativeObjectValue(result, lyrics, header)
        return result
    }
}

/*
 * Holds an optional video template and an optional text template, and mirrors them into a cached
 * native CustomTemplateConfig built on first request. getNativeObject passes the given lyrics and
 * header to the text template on every call, so the native text is set again each time. destroy
 * frees the text template, then the cached native object.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseModel
import tv.solrozo.renderer.renderer.mv.CustomTemplateConfig
import tv.solrozo.renderer.renderer.mv.TemplateConfigHeader
import tv.solrozo.renderer.renderer.mv.TemplateConfigLyrics

@Serializable
public class MVUserConfigCustomTemplate(
    public var video: MVConfigTemplate? = null,
    public var text: MVUserConfigCustomTextTemplate? = null
) : BaseModel() {

    @Transient
    private var _nativeObject: CustomTemplateConfig? = null

    private fun createNativeObject(): CustomTemplateConfig = CustomTemplateConfig().init()

    private fun setNativeObjectValue(nativeObject: CustomTemplateConfig, lyrics: TemplateConfigLyrics?, header: TemplateConfigHeader?) {
        // With no text template, the native text is set to null; otherwise lyrics and header are
        // passed through to obtain the text's native object.
        nativeObject.text = text?.getNativeObject(lyrics, header)
        nativeObject.video = null
    }

    public fun destroy() {
        text?.destroy()
        _nativeObject?.__destroy__()
        _nativeObject = null
    }

    public fun getNativeObject(lyrics: TemplateConfigLyrics?, header: TemplateConfigHeader?): CustomTemplateConfig {
        val nativeObject = _nativeObject ?: createNativeObject()
        _nativeObject = nativeObject

        setNativeObjectValue(nativeObject, lyrics, header)

        return nativeObject
    }
}

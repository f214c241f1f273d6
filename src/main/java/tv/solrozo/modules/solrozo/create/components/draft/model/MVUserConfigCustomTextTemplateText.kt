/*
 * Keeps four optional custom texts (title, subtitle, editor, lyrics) and mirrors them into a
 * native CustomTemplateTextConfig. The config is created on the first read of nativeObject, and
 * every read copies all four current texts into it again. destroy frees the texts and the config,
 * so the next read builds a new config.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseModel
import tv.solrozo.renderer.renderer.mv.CustomTemplateTextConfig

@Serializable
class MVUserConfigCustomTextTemplateText : BaseModel() {
    var title: MVUserConfigCustomText? = null
        set(value) {
            // The old text is destroyed before the new one is stored, and assigning null also
            // destroys it.
            field?.destroy()
            field = value
        }

    var subtitle: MVUserConfigCustomText? = null
        set(value) {
            field?.destroy()
            field = value
        }

    var editor: MVUserConfigCustomText? = null
        set(value) {
            field?.destroy()
            field = value
        }

    var lyrics: MVUserConfigCustomText? = null
        set(value) {
            field?.destroy()
            field = value
        }

    /**
     * Transient keeps the native handle out of serialization, so a deserialized model builds its
     * config on first read.
     */
    @Transient
    private var _nativeObject: CustomTemplateTextConfig? = null

    private fun createNativeObject(): CustomTemplateTextConfig = CustomTemplateTextConfig().init()

    private fun setNativeObjectValue(config: CustomTemplateTextConfig) {
        // A null text sets the matching native field to null rather than leaving the earlier
        // value.
        config.editor = editor?.getNativeObject()
        config.lyrics = lyrics?.getNativeObject()
        config.title = title?.getNativeObject()
        config.subtitle = subtitle?.getNativeObject()
    }

    fun destroy() {
        editor?.destroy()
        lyrics?.destroy()
        title?.destroy()
        subtitle?.destroy()
        // The texts are freed first, then the config that held their native objects; clearing the
        // field makes the next read create a new one.
        _nativeObject?.__destroy__()
        _nativeObject = null
    }

    val nativeObject: CustomTemplateTextConfig
        get() {
            var config = _nativeObject
            if (config == null) {
                config = createNativeObject()
                _nativeObject = config
            }
            setNativeObjectValue(config)
            return config
        }
}

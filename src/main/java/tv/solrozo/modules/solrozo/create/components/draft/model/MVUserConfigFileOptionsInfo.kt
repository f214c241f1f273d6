/*
 * Wraps flip and an optional scale for a native UserConfigFileOptions. The native object is
 * created on the first read of nativeObject and refreshed from both values on each read. destroy
 * frees it, and the next read makes a new one.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseModel
import tv.solrozo.renderer.renderer.mv.UserConfigFileOptions

@Serializable
class MVUserConfigFileOptionsInfo(
    val flip: Boolean,
    val scale: Double? = null
) : BaseModel() {
    @Transient
    private var _nativeObject: UserConfigFileOptions? = null

    private fun createNativeObject(): UserConfigFileOptions = UserConfigFileOptions().init()

    private fun setNativeObjectValue(config: UserConfigFileOptions) {
        config.flip = flip
        // A null scale is written as -1.0; scale 1.5 is written as 1.5.
        config.scale = scale ?: -1.0
    }

    fun destroy() {
        _nativeObject?.__destroy__()
        _nativeObject = null
    }

    val nativeObject: UserConfigFileOptions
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

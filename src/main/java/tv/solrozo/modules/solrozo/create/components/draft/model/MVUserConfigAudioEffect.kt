/*
 * Holds an audio effect's name and string parameters and copies them into a cached native
 * UserConfigAudioEffect. The object is created on the first getNativeObject and refreshed on each
 * call. After destroy, the next call creates a new one.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseModel
import tv.solrozo.renderer.renderer.mv.UserConfigAudioEffect

@Serializable
class MVUserConfigAudioEffect(val name: String, val params: List<String>) : BaseModel() {
    /**
     * Only name and params are serialized; the native object is rebuilt after decoding.
     */
    @Transient
    private var _nativeObject: UserConfigAudioEffect? = null

    fun getNativeObject(): UserConfigAudioEffect {
        val nativeObject = _nativeObject ?: createNativeObject()
        _nativeObject = nativeObject
        setNativeObjectValue(nativeObject)
        return nativeObject
    }

    private fun createNativeObject() = UserConfigAudioEffect().init()
    private fun setNativeObjectValue(nativeObject: UserConfigAudioEffect) {
        nativeObject.name = name
        // Makes a fresh array from params on each call.
        nativeObject.params = params.toTypedArray()
    }
    fun destroy() {
        _nativeObject?.__destroy__()
        _nativeObject = null
    }
}

/*
 * Wraps a serializable chain of audio effects and lazily builds a matching native renderer object,
 * which it caches across calls. Each getNativeObject call reuses the cached native object and
 * rewrites its effects array from the children's native objects. destroy releases the children
 * first, then the chain's own native object.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseModel
import tv.solrozo.renderer.renderer.mv.UserConfigAudioEffectChain

@Serializable
public class MVUserConfigAudioEffectChain(
    public val id: Int,
    public val effects: List<MVUserConfigAudioEffect>
) : BaseModel() {

    /**
     * This is not serialized; it is created again on demand after deserialization or destroy.
     */
    @Transient
    private var _nativeObject: UserConfigAudioEffectChain? = null

    private fun createNativeObject(): UserConfigAudioEffectChain = UserConfigAudioEffectChain().init()

    private fun setNativeObjectValue(nativeObject: UserConfigAudioEffectChain) {
        nativeObject.effects = effects.map { it.getNativeObject() }.toTypedArray()
    }

    public fun destroy() {
        effects.forEach { it.destroy() }
        _nativeObject?.__destroy__()
        _nativeObject = null
    }

    public fun getNativeObject(): UserConfigAudioEffectChain {
        val nativeObject = _nativeObject ?: createNativeObject()
        _nativeObject = nativeObject

        setNativeObjectValue(nativeObject)

        return nativeObject
    }
}

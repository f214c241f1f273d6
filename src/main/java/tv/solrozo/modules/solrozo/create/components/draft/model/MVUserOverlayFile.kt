/*
 * Pairs a user media file with an alpha value and builds a renderer overlay config from them.
 * getNativeObject caches one overlay object and refills it on each call with the wrapped file's
 * native object for the given shape, always requested as not recording and with no offset. destroy
 * also destroys the wrapped MVUserFile, so the overlay owns that file.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

import tv.solrozo.base.BaseModel
import tv.solrozo.components.ui.Shape
import tv.solrozo.renderer.renderer.mv.OverlayConfigFile

@Serializable
class MVUserOverlayFile(var file: MVUserFile, var alpha: Double) : BaseModel() {
    @Transient
    private var cachedNativeObject: OverlayConfigFile? = null

    private fun createNativeObject(): OverlayConfigFile {
        return OverlayConfigFile().init()
    }

    private fun setNativeObjectValue(
        nativeObject: OverlayConfigFile,
        shape: Shape
    ) {
        nativeObject.file = file.getNativeObject(false, shape, null)
        nativeObject.alpha = alpha
    }

    fun destroy() {
        file.destroy()
        cachedNativeObject?.__destroy__()
        cachedNativeObject = null
    }

    fun getNativeObject(shape: Shape): OverlayConfigFile {
        val nativeObject = cachedNativeObject ?: createNativeObject()
        cachedNativeObject = nativeObject

        // set value
        setNativeObjectValue(nativeObject, shape)
        return nativeObject
    }
}

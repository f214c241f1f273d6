/*
 * Keeps the album's segments and mirrors them into one cached native AlbumConfig. getNativeObject
 * creates that object on first use, then on every call refills its segments from each segment's
 * own native object for the given shape. destroy tears down the segments first, then releases the
 * album's native object.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseModel
import tv.solrozo.components.ui.Shape
import tv.solrozo.renderer.renderer.mv.AlbumConfig

@Serializable
class MVUserConfigAlbum(
    var segments: MutableList<MVUserConfigAlbumSegment> = mutableListOf()
) : BaseModel() {

    /**
     * Not serialized, so after decoding it starts null and is rebuilt on the next getNativeObject.
     */
    @Transient
    var _nativeObject: AlbumConfig? = null

    fun getNativeObject(shape: Shape): AlbumConfig {
        val nativeObject = _nativeObject ?: createNativeObject()
        _nativeObject = nativeObject
        setNativeObjectValue(nativeObject, shape)
        return nativeObject
    }

    private fun createNativeObject() = AlbumConfig().init()
    private fun setNativeObjectValue(nativeObject: AlbumConfig, shape: Shape) {
        // A new array is built on each call, so it reflects segments added or removed since the
        // last call.
        nativeObject.segments = segments.map { it.getNativeObject(shape) }.toTypedArray()
    }
    fun destroy() {
        segments.forEach { it.destroy() }
        segments.clear()

        _nativeObject?.__destroy__()
        _nativeObject = null
    }

    fun updateTemplateConfig(shape: Shape) {
        segments.forEach { it.updateTemplateConfig(shape) }
    }
}

/*
 * Holds a serializable crop rectangle and mirrors it into a lazily created native
 * UserConfigCropRect, which the holder releases through destroy(); only the plain fields are
 * serialized.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseModel
import tv.solrozo.renderer.renderer.mv.UserConfigCropRect

@Serializable
class MVUserConfigRect(
    val x: Double,
    val y: Double,
    val w: Double,
    val h: Double,
    val video_width: Int = -1,
    val video_height: Int = -1
) : BaseModel() {
    /**
     * Marked transient so a decoded instance starts without a native handle.
     */
    @Transient
    private var _nativeObject: UserConfigCropRect? = null

    private fun createNativeObject(): UserConfigCropRect {
        return UserConfigCropRect().init()
    }

    private fun setNativeObjectValue(nativeObject: UserConfigCropRect) {
        nativeObject.x = x
        nativeObject.y = y
        nativeObject.w = w
        nativeObject.h = h
        // Unset video sizes keep their -1 default and reach the native side as -1.0.
        nativeObject.videoWidth = video_width.toDouble()
        nativeObject.videoHeight = video_height.toDouble()
    }

    fun destroy() {
        _nativeObject?.__destroy__()
        // Clearing the field makes the next nativeObject access build a fresh native rect rather
        // than return the destroyed one.
        _nativeObject = null
    }

    // Creates the native rect on first use and copies the current values into it on every access.
    val nativeObject: UserConfigCropRect
        get() {
            val value = _nativeObject ?: createNativeObject()
            _nativeObject = value
            setNativeObjectValue(value)
            return value
        }
}

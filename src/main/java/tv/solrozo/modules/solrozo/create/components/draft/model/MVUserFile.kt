/*
 * Wraps a serializable user media segment and turns it into a renderer config object, which is a
 * video or a photo depending on data.type. getNativeObject creates the native object once and
 * keeps it in a transient field, so it is never serialized. Every call refills that object from
 * data and file for the requested shape. Crop rects are stored per aspect shape and replaced
 * through setCropRect. destroy releases the rects, the options and the cached native object, and
 * the next getNativeObject call then builds a fresh object.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

import tv.solrozo.base.BaseModel
import tv.solrozo.components.ui.Shape
import tv.solrozo.renderer.renderer.mv.UserConfigFile
import tv.solrozo.renderer.renderer.mv.UserConfigPhoto
import tv.solrozo.renderer.renderer.mv.UserConfigVideo

@Serializable
class MVUserFile(
    var data: MVUserConfigSegmentFile,
    var file: MVDraftFile,
    var isAttached: Boolean,
    val is_face: Boolean = false,
    val face_type: Int = -1
) :
    BaseModel() {
    @Transient
    private var cachedNativeObject: UserConfigFile? = null

    private fun createNativeObject(): UserConfigFile {
        return when (type) {
            UserFileType.VIDEO -> {
                UserConfigVideo().init()
            }

            UserFileType.PHOTO -> {
                UserConfigPhoto().init()
            }
        }
    }

    /**
     * Any data.type that does not equal PHOTO's value, including unknown values, falls back to
     * VIDEO.
     */
    private val type: UserFileType get() = if (data.type == UserFileType.PHOTO.value) UserFileType.PHOTO else UserFileType.VIDEO

    private fun setNativeObjectValue(
        nativeObject: UserConfigFile,
        isRecording: Boolean,
        shape: Shape,
        offset: Double?
    ) {
        val rectV = getCropRect(shape)
        val dataOptions = data.options
        dataOptions?.let { nativeObject.setOptions(it.nativeObject) }
        when (type) {
            UserFileType.VIDEO -> {
                val video = nativeObject as UserConfigVideo
                if (rectV != null) {
                    video.rect = rectV.nativeObject
                } else {
                    video.rect = null
                }
                video.rotate = this.data.rotate

                video.start = this.data.start
                video.end = this.data.end
                video.duration = this.data.duration
                val compressPath = this.file.compressPath
                // A non-empty compressed path is preferred; a null or empty compressPath falls
                // back to the original file.path.
                if (compressPath != null && compressPath.isNotEmpty()) {
                    video.setPath(this.file.compressPath ?: "")
                } else {
                    video.setPath(this.file.path)
                }
                video.isRecording = isRecording

                // While recording, a supplied offset overrides the start copied from data.start
                // above, so this must stay after that assignment.
                if (isRecording && offset != null) {
                    video.start = offset
                }
            }

            UserFileType.PHOTO -> {
                val photo = nativeObject as UserConfigPhoto
                if (rectV != null) {
                    photo.rect = rectV.nativeObject
                } else {
                    photo.rect = null
                }
                photo.rotate = this.data.rotate

                val compressPath = this.file.compressPath
                if (compressPath != null && compressPath.isNotEmpty()) {
                    photo.setPath(this.file.compressPath ?: "")
                } else {
                    photo.setPath(this.file.path)
                }
            }
        }
    }

    /**
     * True only for face segments whose face_type is 0, 1 or 2; the default of -1 never qualifies.
     */
    fun canFace() = is_face && (face_type == 0 || face_type == 1 || face_type == 2)

    fun destroy() {
        data.rect_h?.destroy()
        data.rect_s?.destroy()
        data.rect_v?.destroy()
        data.options?.destroy()
        cachedNativeObject?.__destroy__()
        cachedNativeObject = null
    }

    fun getCropRect(shape: Shape): MVUserConfigRect? {
        return when (shape) {
            Shape.R16_9 -> data.rect_h
            Shape.R9_16 -> data.rect_v
            Shape.R1_1 -> data.rect_s
        }
    }

    fun getNativeObject(isRecording: Boolean, shape: Shape, offset: Double?): UserConfigFile {
        // Reuses the cached object across calls, but setNativeObjectValue rewrites its fields each
        // time, so changes to data, file or shape since the last call are picked up.
        val nativeObject = cachedNativeObject ?: createNativeObject()
        cachedNativeObject = nativeObject

        // set value
        setNativeObjectValue(nativeObject, isRecording, shape, offset)
        return nativeObject
    }

    fun setCropRect(shape: Shape, rect: MVUserConfigRect?) {
        val cropRect = getCropRect(shape)
        // The rect previously stored for this shape is destroyed before the slot is overwritten,
        // so callers must not keep using it; passing null just clears the slot after that destroy.
        cropRect?.destroy()
        when (shape) {
            Shape.R16_9 -> data.rect_h = rect
            Shape.R9_16 -> data.rect_v = rect
            Shape.R1_1 -> data.rect_s = rect
        }
    }

    fun updateDataPath() {
        data.compress_path = file.uploadPath ?: ""
        // The scene's path takes priority over the upload path, and with neither available path
        // becomes an empty string.
        data.path = data.scene?.path ?: file.uploadPath ?: ""
        data.logo_path = file.uploadLogoPath ?: ""
    }
}

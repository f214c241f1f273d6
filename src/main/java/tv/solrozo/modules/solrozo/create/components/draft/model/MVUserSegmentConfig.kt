/*
 * Holds a segment's saved setup (files, overlay, optional recording, time range) and copies it
 * into a native UserConfigSegment. getNativeObject builds that object once, caches it in
 * _nativeObject and rewrites its fields on each call. destroy releases the children and the cached
 * object, so the next getNativeObject call builds a new one. The @Transient fields are left out of
 * serialization.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseModel
import tv.solrozo.components.ui.Shape
import tv.solrozo.renderer.renderer.mv.UserConfigSegment

@Serializable
class MVUserSegmentConfig(
    var files: MutableList<MVUserFile> = mutableListOf(),
    var overlay: MVUserOverlaySegmentConfig? = null,
    var recording: MVUserFile? = null,
    var isRecording: Boolean = false,
    var score: Double = -1.0,
    var start: Double? = null,
    var end: Double? = null,
) : BaseModel() {
    @Transient
    var leftSeconds: Double? = null
    @Transient
    var totalSeconds: Double? = null
    @Transient
    var lyricsLineString: String? = null
    @Transient
    var lyricsLineStart: Int? = null

    @Transient
    var _nativeObject: UserConfigSegment? = null

    private fun createNativeObject(): UserConfigSegment {
        return UserConfigSegment().init()
    }

    private fun setNativeObjectValue(nativeObject: UserConfigSegment, shape: Shape, recordings: List<MVUserRecordingFile>) {
        val recording = recording
        // When recording is on, a recording is set and the shape is not R16_9, the native files
        // array holds only the recording. Its offset comes from the recordings entry with the same
        // file path, or is null if none matches. Otherwise every entry in files is converted.
        if (isRecording && recording != null && shape != Shape.R16_9) {
            val currentFile = recordings.firstOrNull { it.file.path == recording.file.path }
            nativeObject.files = arrayOf(recording.getNativeObject(true, shape, currentFile?.recordingOffset))
        } else {
            nativeObject.files = files.map { it.getNativeObject(false, shape, null) }.toTypedArray()
        }

        nativeObject.overlay = overlay?.getNativeObject(shape)
        // Unset bounds are written as 0.0 for start and -1.0 for end.
        nativeObject.start = start ?: 0.0
        nativeObject.end = end ?: -1.0
    }

    fun destroy() {
        files.forEach { it.destroy() }
        files.clear()
        overlay?.destroy()
        _nativeObject?.__destroy__()
        // Clearing the reference makes a later getNativeObject create a fresh object rather than
        // reuse the destroyed one.
        _nativeObject = null
    }

    fun getNativeObject(shape: Shape, recordings: List<MVUserRecordingFile>): UserConfigSegment {
        val nativeObject = _nativeObject ?: createNativeObject()
        _nativeObject = nativeObject
        setNativeObjectValue(nativeObject, shape = shape, recordings = recordings)
        return nativeObject
    }
}

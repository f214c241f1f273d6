/*
 * Native-backed audio track settings: a path, integer start, end and duration values, and a
 * floating-point volume, all accessed through JNI getters and setters after init.
 */
package tv.solrozo.renderer.renderer.album

import tv.solrozo.renderer.library.foundation.NativeObject

class UserConfigAudio internal constructor() : NativeObject() {
    external fun init(): UserConfigAudio

    var path: String external get external set

    var start: Int external get external set

    var end: Int external get external set

    var duration: Int external get external set

    var volume: Double external get external set
}

/*
 * Native-backed pair of a user file and a frame count, both read and written through JNI
 * accessors.
 */
package tv.solrozo.renderer.renderer.album

import tv.solrozo.renderer.library.foundation.NativeObject

class Segment internal constructor() : NativeObject() {
    var file: UserConfigFile external get external set

    var frameCount: Int external get external set
}

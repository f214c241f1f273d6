/*
 * Base for vlog photo and video entries, holding a nullable path and a read-only native type code
 * that matches one of the companion constants.
 */
package tv.solrozo.renderer.renderer.vlog

import tv.solrozo.renderer.library.foundation.NativeObject

open class UserConfigFile internal constructor() : NativeObject() {

    var path: String?
        external get
        external set

    // One of INVALID, PHOTO or VIDEO
    val type: Int
        external get

    companion object {

        const val INVALID = -1
        const val PHOTO = 0
        const val VIDEO = 1
    }
}

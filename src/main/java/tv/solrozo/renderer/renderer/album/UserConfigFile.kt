/*
 * Native user file entry with a path and an integer type; the companion defines the INVALID, PHOTO
 * and VIDEO codes for that type.
 */
package tv.solrozo.renderer.renderer.album

import tv.solrozo.renderer.library.foundation.NativeObject

open class UserConfigFile : NativeObject() {

    companion object {
        const val INVALID = -1
        const val PHOTO = 0
        const val VIDEO = 1
    }

    external fun getPath(): String

    external fun setPath(path: String)

    external fun getType(): Int
}

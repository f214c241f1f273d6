/*
 * Native user file entry with a path, file options and an integer type; the companion defines the
 * INVALID, PHOTO and VIDEO codes for that type. The companion's createUserFile builds an entry
 * from a JSON config Value.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Value

open class UserConfigFile : NativeObject() {

    companion object {
        const val INVALID = -1
        const val PHOTO = 0
        const val VIDEO = 1

        external fun createUserFile(configRoot: Value): UserConfigFile
    }

    external fun getPath(): String

    external fun setPath(path: String)

    external fun getType(): Int

    external fun getOptions(): UserConfigFileOptions

    external fun setOptions(options: UserConfigFileOptions)
}

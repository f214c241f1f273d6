/*
 * Per-file options, a flip flag and a scale factor, kept on the native side and created empty or
 * from a json Value through init.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Value

/**
 * 文件选项
 */
class UserConfigFileOptions : NativeObject() {

    var flip: Boolean
        external get
        external set

    var scale: Double
        external get
        external set

    external fun init(): UserConfigFileOptions

    external fun init(configRoot: Value): UserConfigFileOptions
}

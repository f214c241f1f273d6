package tv.solrozo.renderer.base.argument

import tv.solrozo.renderer.library.foundation.NativeModule

/**
 * Singleton that registers the argument native classes.
 */
object ArgumentModule : NativeModule() {
    override fun registerNativeClass() {
        nativeRegisterClass()
    }

    private external fun nativeRegisterClass()
}

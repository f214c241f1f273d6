package tv.solrozo.renderer.android

import tv.solrozo.renderer.library.foundation.NativeModule

/**
 * Singleton that registers the native classes of the android package.
 */
object AndroidModule : NativeModule() {
    override fun registerNativeClass() {
        nativeRegisterClass()
    }

    private external fun nativeRegisterClass()
}

/*
 * Singleton module whose registration hook passes straight through to a private native
 * registration call.
 */
package tv.solrozo.renderer.library.video

import tv.solrozo.renderer.library.foundation.NativeModule

/**
 * Document: VideoModule
 * Description: Video 模块
 */

object VideoModule : NativeModule() {

    override fun registerNativeClass() {
        nativeRegisterClass()
    }

    private external fun nativeRegisterClass()
}

/*
 * Singleton module whose registerNativeClass override only delegates to a private external
 * registration call.
 */
package tv.solrozo.renderer.base.lyrics

import tv.solrozo.renderer.library.foundation.NativeModule

object LyricsModule : NativeModule() {
    override fun registerNativeClass() {
        nativeRegisterClass()
    }

    private external fun nativeRegisterClass()
}

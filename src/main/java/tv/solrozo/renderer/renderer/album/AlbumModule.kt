/*
 * Registers this package's native classes by forwarding registerNativeClass to a private JNI
 * function.
 */
package tv.solrozo.renderer.renderer.album

import tv.solrozo.renderer.library.foundation.NativeModule

object AlbumModule : NativeModule() {
    private external fun nativeRegisterClass()

    override fun registerNativeClass() {
        nativeRegisterClass()
    }
}

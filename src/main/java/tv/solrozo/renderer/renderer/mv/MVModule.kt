/*
 * Registers the mv package's native classes by forwarding registerNativeClass to a private JNI
 * function.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeModule

object MVModule : NativeModule() {
    private external fun nativeRegisterClass()

    override fun registerNativeClass() {
        nativeRegisterClass()
    }
}

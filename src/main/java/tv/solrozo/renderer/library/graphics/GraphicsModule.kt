/*
 * Singleton module whose registerNativeClass override does nothing but call the private native
 * nativeRegisterClass method.
 */
package tv.solrozo.renderer.library.graphics

import tv.solrozo.renderer.library.foundation.NativeModule

object GraphicsModule: NativeModule() {

    override fun registerNativeClass() {
        nativeRegisterClass()
    }

    private external fun nativeRegisterClass()
}

/*
 * Singleton module whose class registration step delegates entirely to a private native JNI
 * function.
 */
package tv.solrozo.renderer.library.ecgl

import tv.solrozo.renderer.library.foundation.NativeModule

object ECGLModule : NativeModule() {

    override fun registerNativeClass() {
        nativeRegisterClass()
    }

    private external fun nativeRegisterClass()

}

/*
 * Singleton module whose class registration delegates entirely to one private native JNI call.
 */
package tv.solrozo.renderer.library.glkit

import tv.solrozo.renderer.library.foundation.NativeModule

object GLKitModule : NativeModule() {

    override fun registerNativeClass() {
        nativeRegisterClass()
    }

    private external fun nativeRegisterClass()

}

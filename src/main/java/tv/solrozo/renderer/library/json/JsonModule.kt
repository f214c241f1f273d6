/*
 * Singleton NativeModule whose registerNativeClass override hands class registration to its own
 * private native function.
 */
package tv.solrozo.renderer.library.json

import tv.solrozo.renderer.library.foundation.NativeModule

object JsonModule : NativeModule() {

    override fun registerNativeClass() {
        nativeRegisterClass()
    }

    private external fun nativeRegisterClass()

}

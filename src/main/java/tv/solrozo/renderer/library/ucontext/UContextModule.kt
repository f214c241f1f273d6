/*
 * Singleton NativeModule whose registerNativeClass override hands class registration to its own
 * private native function.
 */
package tv.solrozo.renderer.library.ucontext

import tv.solrozo.renderer.library.foundation.NativeModule

object UContextModule : NativeModule() {

    override fun registerNativeClass() {
        nativeRegisterClass()
    }

    private external fun nativeRegisterClass()

}

/*
 * Singleton NativeModule that answers the registerNativeClass hook by calling a private native
 * function, and does nothing else.
 */
package tv.solrozo.renderer.renderer.vlog

import tv.solrozo.renderer.library.foundation.NativeModule

internal object VLogModule : NativeModule() {

    override fun registerNativeClass() {
        nativeRegisterClass()
    }

    private external fun nativeRegisterClass()
}

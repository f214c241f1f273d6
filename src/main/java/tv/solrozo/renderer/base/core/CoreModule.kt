/*
 * Singleton module whose registerNativeClass override only delegates to a private external
 * registration call.
 */
package tv.solrozo.renderer.base.core

import tv.solrozo.renderer.library.foundation.NativeModule

object CoreModule : NativeModule() {
    override fun registerNativeClass() {
        nativeRegisterClass()
    }

    private external fun nativeRegisterClass()
}

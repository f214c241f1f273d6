/*
 * Native rendering context. The companion reads and sets a current context, and each instance is
 * initialized, bound to an Android surface, made current, swapped and then released or destroyed
 * through native calls.
 */
package tv.solrozo.renderer.library.ucontext

import tv.solrozo.renderer.library.ecgl.AndroidSurface
import tv.solrozo.renderer.library.foundation.NativeObject

class Context : NativeObject() {
    companion object {
        external fun getCurrentContext(): Context
        external fun setCurrentContext(context: Context?)
    }

    external fun init(): Context

    external fun setNativeWindow(surface: AndroidSurface)
    external fun setRecordable(recordable: Boolean)
    external fun makeCurrent()
    external fun releaseThread()
    external fun swapBuffer(): Boolean
    external fun destroy()
    external fun glReleaseThread()
}

/*
 * Wraps a rendering context whose state lives in native code. Every member is an external call, so
 * the Kotlin object itself holds only the handle inherited from NativeObject. A context is tied to
 * a display, a config and an optional surface, and it implements GLContext so that callers can
 * make it current, swap buffers, release the thread and release it through that interface.
 */
package tv.solrozo.renderer.library.ecgl

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.glkit.GLContext

class ECGLContext : NativeObject(), GLContext {
	external fun init(display: ECGLDisplay, config: ECGLConfig, context: Long): ECGLContext

	external fun createNoSurface()
	external fun createPbufferSurface(width: Int, height: Int)
 	external fun createWindowSurface(surface: AndroidSurface)
	external fun getConfig(): ECGLConfig?
	external fun getDisplay(): ECGLDisplay?
	external fun getSurface(): ECGLSurface?
	external fun setSurface(surface: ECGLSurface)

	external override fun makeCurrent(): Boolean
	external override fun releaseThread(): Boolean
	external override fun swapBuffers(): Boolean
	external fun destroy()
	external fun destroySurface()
	external override fun release()

	companion object {
		external fun getCurrentContext(): ECGLContext?
		external fun setCurrentContext(context: ECGLContext): Boolean

        // @JvmOverloads gives Java callers a variant that leaves out recordable, which then
        // defaults to false; the two overloads below follow the same rule.
        @JvmOverloads
		external fun createContext(recordable: Boolean = false): ECGLContext

        @JvmOverloads
        external fun createContext(sharedContext: ECGLContext, recordable: Boolean = false): ECGLContext

        @JvmOverloads
        external fun createContext(
            display: ECGLDisplay,
            config: ECGLConfig,
            sharedContext: ECGLContext,
            recordable: Boolean = false
        ): ECGLContext
	}
}

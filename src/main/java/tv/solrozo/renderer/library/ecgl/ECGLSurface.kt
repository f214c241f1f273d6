/*
 * Wraps a native drawing surface, with factories that return the wrapper or null. Each kind of
 * surface (none, pbuffer or window) can be created either from a context alone or from an explicit
 * display, plus a config for the pbuffer and window kinds.
 */
package tv.solrozo.renderer.library.ecgl

import tv.solrozo.renderer.library.foundation.NativeObject

class ECGLSurface : NativeObject() {
	external fun init(display: ECGLDisplay, surface: Long): ECGLSurface
	external fun destroy()

	companion object {
		external fun createNoSurface(context: ECGLContext): ECGLSurface?
		external fun createNoSurface(display: ECGLDisplay): ECGLSurface?
		external fun createPbufferSurface(
            context: ECGLContext, width: Int, height: Int
        ): ECGLSurface?
		external fun createPbufferSurface(
            display: ECGLDisplay, config: ECGLConfig, width: Int, height: Int
        ): ECGLSurface?
		external fun createPbufferSurface(
            display: ECGLDisplay, config: ECGLConfig, attributeList: IntArray
        ): ECGLSurface?
		external fun createWindowSurface(
            context: ECGLContext, surface: AndroidSurface
        ): ECGLSurface?
		external fun createWindowSurface(
            display: ECGLDisplay, config: ECGLConfig, surface: AndroidSurface
        ): ECGLSurface?
	}
}

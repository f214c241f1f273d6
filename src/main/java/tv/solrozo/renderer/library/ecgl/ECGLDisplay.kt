/*
 * Wraps a native display connection, and each of its members is an external call.
 */
package tv.solrozo.renderer.library.ecgl

import android.opengl.EGL14

import tv.solrozo.renderer.library.foundation.NativeObject

class ECGLDisplay : NativeObject() {
    /**
     * When no handle is passed, init receives the native handle of EGL14.EGL_NO_DISPLAY.
     */
    @JvmOverloads
    external fun init(display: Long = EGL14.EGL_NO_DISPLAY.nativeHandle): ECGLDisplay

	external fun getMajorVersion(): Int
	external fun getMinorVersion(): Int

	external fun initDisplay()
	external fun terminate()

	companion object {
		@JvmOverloads
		external fun createDisplay(displayType: Long = 0): ECGLDisplay?
	}
}

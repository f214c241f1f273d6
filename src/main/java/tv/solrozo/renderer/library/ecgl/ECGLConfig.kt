/*
 * Wraps a framebuffer configuration held in native code, created through external calls. The two
 * Kotlin overloads only forward to their external namesakes with recordable set to false.
 */
package tv.solrozo.renderer.library.ecgl

import tv.solrozo.renderer.library.foundation.NativeObject

class ECGLConfig : NativeObject() {
    external fun init(config: Long): ECGLConfig

    companion object {
		external fun createEcglConfig(attributes: IntArray, display: ECGLDisplay): ECGLConfig
		external fun createRgb565EcglConfig(display: ECGLDisplay, recordable: Boolean): ECGLConfig
		external fun createRgba8888EcglConfig(display: ECGLDisplay, recordable: Boolean): ECGLConfig
    	fun createRgb565EcglConfig(display: ECGLDisplay): ECGLConfig {
			return createRgb565EcglConfig(display, false)
		}
    	fun createRgba8888EcglConfig(display: ECGLDisplay): ECGLConfig {
			return createRgba8888EcglConfig(display, false)
		}
    }
}

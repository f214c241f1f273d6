/*
 * Kotlin face of a native render context. It exposes the argument set, the render and output
 * sizes, the frame rate and the error state. It also triggers native steps such as building text
 * atlases, render strategies and per-thread framebuffer pools. Version data lives in the companion
 * because it is not tied to one context.
 */
package tv.solrozo.renderer.base.core

import tv.solrozo.renderer.base.argument.ArgumentSet
import tv.solrozo.renderer.library.foundation.NativeObject

open class RenderContext : NativeObject() {
    companion object {
        val version: String
            external get

        val versionCode: Int
            external get
    }

    val argumentSet: ArgumentSet
        external get

    val renderWidth: Int
        external get

    val renderHeight: Int
        external get

    val outputWidth: Int
        external get

    val outputHeight: Int
        external get

    val frameRate: Double
        external get

    val errorMessage: String
        external get

    /**
     * Check hasError before reading errorMessage; clearError resets the state that setErrorMessage
     * sets.
     */
    external fun hasError(): Boolean

    external fun clearError()

    external fun setErrorMessage(errorMessage: String?)

    external fun clearChars()

    external fun updateTextAtlas()

    external fun createRenderStrategy()

    /**
     * Create and release calls come as a pair and work on a per-thread pool, so each thread that
     * renders needs its own pair.
     */
    external fun createThreadLocalFramebufferPool()

    external fun releaseThreadLocalFramebufferPool()

    val watermarkStartFrameIndex: Int
        external get

    open external fun createTemplatePreviewer(): TemplatePreviewer
}

/*
 * Render target contract whose single bind method OffScreenDrawable and TextureFramebuffer both
 * implement.
 */
package tv.solrozo.renderer.library.glkit

import tv.solrozo.renderer.library.foundation.NativeInterface

interface GLDrawable : NativeInterface {

    fun bind()

}

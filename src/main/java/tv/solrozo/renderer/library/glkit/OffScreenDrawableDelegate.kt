/*
 * Callback interface whose draw method receives the OffScreenDrawable being rendered.
 */
package tv.solrozo.renderer.library.glkit

import tv.solrozo.renderer.library.foundation.NativeInterface

interface OffScreenDrawableDelegate : NativeInterface {

    fun draw(drawable: OffScreenDrawable)

}

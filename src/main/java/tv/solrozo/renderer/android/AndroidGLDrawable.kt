package tv.solrozo.renderer.android

import android.view.Surface
import tv.solrozo.renderer.library.ecgl.AndroidSurface
import tv.solrozo.renderer.library.glkit.GLDrawable

/**
 * Render target over an Android Surface, sized in pixels; GLView makes one per surface texture.
 */
class AndroidGLDrawable : AndroidSurface(), GLDrawable {
    external fun init(surface: Surface, width: Int, height: Int): AndroidGLDrawable

    external fun updateSize(width: Int, height: Int)

    external override fun bind()
}

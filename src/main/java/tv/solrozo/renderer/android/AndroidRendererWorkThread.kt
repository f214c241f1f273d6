package tv.solrozo.renderer.android

import tv.solrozo.renderer.base.core.RenderContext
import tv.solrozo.renderer.base.core.RendererWorkThread
import tv.solrozo.renderer.library.ecgl.AndroidSurface

/**
 * Work thread whose context draws to an Android surface; set the surface before start.
 */
class AndroidRendererWorkThread : RendererWorkThread() {
    external override fun init(context: RenderContext, name: String): AndroidRendererWorkThread

    external fun setSurface(surface: AndroidSurface)
}

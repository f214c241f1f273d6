/*
 * A TextureView that listens to its own SurfaceTexture and keeps an AndroidGLDrawable tied to the
 * surface's lifetime. The drawable is created when the surface becomes available, resized when the
 * surface size changes, and destroyed with the surface. Subclasses draw through the drawable
 * field.
 */
package tv.solrozo.renderer

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import tv.solrozo.renderer.android.AndroidGLDrawable

open class GLView : TextureView, TextureView.SurfaceTextureListener {

    /**
     * Null until the surface is available and again after it is destroyed, so every use must
     * null-check it.
     */
    var drawable: AndroidGLDrawable? = null

    constructor(context: Context) : super(context) {
        // Every constructor registers the view as its own surface listener.
        super.setSurfaceTextureListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        super.setSurfaceTextureListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        super.setSurfaceTextureListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        super.setSurfaceTextureListener(this)
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        drawable = AndroidGLDrawable().init(Surface(surfaceTexture), width, height)
    }

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        drawable?.updateSize(width, height)
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        drawable?.__destroy__()
        drawable = null
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {

    }

}

/*
 * Framebuffer that is also a GLDrawable and renders into a Texture of the given width and height.
 * Internal format and format both default to GLES30.GL_RGBA, and @JvmOverloads generates Java
 * overloads for these defaults.
 */
package tv.solrozo.renderer.library.glkit

import android.opengl.GLES30

class TextureFramebuffer : Framebuffer(), GLDrawable {

    @JvmOverloads
    external fun init(width: Int, height: Int, internalFormat: Int = GLES30.GL_RGBA,
                      format: Int = GLES30.GL_RGBA): TextureFramebuffer
    external fun getTexture(): Texture
    external fun getWidth(): Int
    external fun getHeight(): Int
    external fun getInternalFormat(): Int
    external fun getFormat(): Int

    external fun generateFramebuffer()
    @JvmOverloads
    external fun createDepthBuffer(format: Int = GLES30.GL_DEPTH_COMPONENT24)
    external fun destroyDepthBuffer()
    external fun copyTexture(): Texture
    external fun copyToTexture(texture: Texture)

}

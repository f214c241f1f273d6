/*
 * Wraps a GL texture whose width, height, target and flags live on the native side and are read or
 * set through external calls. A texture comes either from init with an existing id or from the
 * static load overloads, which take a bitmap, a file path or a raw buffer. The reload overloads
 * replace the image of an existing texture.
 */
package tv.solrozo.renderer.library.glkit

import android.graphics.Bitmap
import android.opengl.GLES20

import java.nio.ByteBuffer

class Texture : GLObject() {
    /**
     * When Java callers leave out the arguments, init uses id 0 and the GL_TEXTURE_2D target.
     */
    @JvmOverloads
    external fun init(objectId: Int = 0, target: Int = GLES20.GL_TEXTURE_2D): Texture

    external fun setDefaultTextureParameter(target: Int)
    external fun setDefaultTextureParameter()

    external fun bind(target: Int)
    
    external fun getWidth(): Int
    external fun getHeight(): Int
    external fun getTarget(): Int
    external fun isUpsidedown(): Boolean
    external fun isPremultiplied(): Boolean
    external fun containsMipmaps(): Boolean

    external fun setWidth(width: Int)
    external fun setHeight(height: Int)
    external fun setUpsidedown(upsidedown: Boolean)
    external fun setPremultiplied(premultiplied: Boolean)
    external fun setContainsMipmaps(containsMipmaps: Boolean)
    external fun setTarget(target: Int)
    
    external fun reload(image: Bitmap)
    external fun reload(filePath: String)
    @JvmOverloads
    external fun reload(buffer: ByteBuffer, format: Int = GLES20.GL_RGBA)
    external fun unbind(target: Int)

    companion object {
        external fun setDefaultParameter(textureId: Int, target: Int)
        external fun setDefaultMipmapParameter(textureId: Int, target: Int)
        external fun load(image: Bitmap): Texture
        @JvmOverloads
        external fun load(buffer: ByteBuffer, width: Int, height: Int, format: Int = GLES20.GL_RGBA): Texture
        external fun load(filePath: String): Texture

        // These Kotlin overloads only forward to the external versions, passing GL_TEXTURE_2D as
        // the target.
        fun setDefaultParameter(textureId: Int) {
            setDefaultParameter(textureId, GLES20.GL_TEXTURE_2D)
        }

        fun setDefaultMipmapParameter(textureId: Int) {
            setDefaultMipmapParameter(textureId, GLES20.GL_TEXTURE_2D)
        }
    }    
}

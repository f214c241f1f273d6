package tv.solrozo.renderer.library.video

import android.graphics.Bitmap

import java.nio.ByteBuffer

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.glkit.Texture

/**
 * Document: VideoFrame
 */

class VideoFrame : NativeObject() {

    ///------------------------------------------------
    /// Funcs

    /// Destroy.
    external fun destroy()

    /// Get Width.
    val width: Int
        external get
    /// Get Height.
    val height: Int
        external get

    /// Get Data.
    external fun getData(): ByteBuffer?
    /// Get Texture
    external fun getTexture(): Texture?
    /// Get image.
    val image: Bitmap?
        external get
}

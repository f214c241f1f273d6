/*
 * Wraps a GL buffer whose data is uploaded through an external call, with GL_STATIC_DRAW as the
 * default usage.
 */
package tv.solrozo.renderer.library.glkit

import android.opengl.GLES20

import java.nio.ByteBuffer

open class VertexBuffer : GLObject() {
    @JvmOverloads
    external fun updateData(buffer: ByteBuffer, size: Long, usage: Int = GLES20.GL_STATIC_DRAW)
}

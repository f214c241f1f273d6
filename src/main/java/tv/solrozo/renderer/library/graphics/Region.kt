/*
 * Declares a four-corner region held natively behind NativeStruct, with native factories and
 * transforms. toFloatBuffer is the one Kotlin-side method: it copies the native float array from
 * getV into a direct, native-ordered FloatBuffer.
 */
package tv.solrozo.renderer.library.graphics

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import tv.solrozo.renderer.library.foundation.NativeStruct

class Region: NativeStruct {
    companion object {
        external fun make(br: Vector2, tr: Vector2, tl: Vector2, bl: Vector2): Region
        external fun make(rect: Rect): Region
        external fun getDrawRegion(screenRegion: Region, screenSize: Size): Region
        external fun getTextureRegion(screenRegion: Region, screenSize: Size): Region
        external fun upsideDownTextureRegion(region: Region): Region
        external fun rotate(region: Region, radians: Double, anchor: Vector2): Region
        external fun scale(region: Region, scale: Vector2, anchor: Vector2): Region
    }

    constructor(): super() {}
    constructor(nativeHandler: Long): super(nativeHandler) {}

    external fun getV(): FloatArray
    external fun setV(v: FloatArray)
    external fun getBl(): Vector2
    external fun setBl(bl: Vector2)
    external fun getBr(): Vector2
    external fun setBr(br: Vector2)
    external fun getTl(): Vector2
    external fun setTl(tl: Vector2)
    external fun getTr(): Vector2
    external fun setTr(tr: Vector2)

    fun toFloatBuffer(): FloatBuffer {
        val v = getV()
        // Four bytes per float, so 8 values need a 32-byte buffer; a direct buffer keeps its
        // memory outside the Java heap.
        val byteBuffer = ByteBuffer.allocateDirect(v.size * 4)
        // ByteBuffer starts big-endian, so without this a native reader on a little-endian device
        // would misread every float.
        byteBuffer.order(ByteOrder.nativeOrder())

        val floatBuffer = byteBuffer.asFloatBuffer()
        floatBuffer.put(v)
        // put leaves the position at the end; resetting it to 0 lets the consumer read from the
        // first float instead of finding nothing remaining.
        floatBuffer.position(0)

        return floatBuffer
    }
}

/*
 * Vertex buffer whose native init takes an object id that defaults to zero.
 */
package tv.solrozo.renderer.library.glkit

class ArrayVertexBuffer : VertexBuffer() {

    @JvmOverloads
    external fun init(objectId: Int = 0): ArrayVertexBuffer
}

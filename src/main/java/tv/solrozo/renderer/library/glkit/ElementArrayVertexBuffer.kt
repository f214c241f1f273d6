/*
 * Index buffer; @JvmOverloads also gives Java callers an init that takes no id.
 */
package tv.solrozo.renderer.library.glkit

/**
 * 矢量渲染顶点索引缓冲
 *
 */
class ElementArrayVertexBuffer : VertexBuffer() {

    @JvmOverloads
    external fun init(objectId: Int = 0): ElementArrayVertexBuffer

}

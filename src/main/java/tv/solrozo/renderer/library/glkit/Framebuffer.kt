/*
 * Open GLObject subclass, extended by TextureFramebuffer, whose native init defaults objectId to
 * zero.
 */
package tv.solrozo.renderer.library.glkit

/**
 * OpenGL ES Framebuffer对象
 *
 */
open class Framebuffer : GLObject() {

    @JvmOverloads
    external fun init(objectId: Int = 0): Framebuffer

}

/*
 * Contract a GL context implements; makeCurrent, swapBuffers and releaseThread report their
 * outcome as a Boolean.
 */
package tv.solrozo.renderer.library.glkit

import tv.solrozo.renderer.library.foundation.NativeInterface

/**
 * 用于管理OpenGL ES绘制上下文
 *
 */
interface GLContext : NativeInterface {

    fun makeCurrent(): Boolean

    fun swapBuffers(): Boolean

    fun release()

    fun releaseThread(): Boolean
}

/*
 * Native-backed worker created from a RenderContext and a name, with lifecycle methods, two calls
 * that take a Runnable, clear, and an Int workCount.
 */
package tv.solrozo.renderer.base.core

import tv.solrozo.renderer.library.foundation.NativeObject

open class RendererWorkThread : NativeObject() {
    /**
     * init is open, so subclasses may override it.
     */
    open external fun init(context: RenderContext, name: String): RendererWorkThread
    external fun start()
    external fun stop()
    external fun exit()
    external fun restart()
    external fun post(runnable: Runnable)
    external fun run(runnable: Runnable)
    external fun clear()

    val workCount: Int
        external get
}

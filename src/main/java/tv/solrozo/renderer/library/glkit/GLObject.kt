/*
 * Base wrapper for OpenGL ES resources, with every operation implemented natively. Subclasses add
 * their own init methods, and destroyOnDealloc is a flag read and written through native getter
 * and setter calls.
 */
package tv.solrozo.renderer.library.glkit

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * 用于操作管理OpenGL ES资源
 *
 */
open class GLObject : NativeObject() {

    external fun getObjectId(): Int

    external fun generate()

    external fun bind()

    external fun unbind()

    external fun destroy()

    external fun isDestroyOnDealloc(): Boolean

    external fun setDestroyOnDealloc(destroyOnDealloc: Boolean)

}

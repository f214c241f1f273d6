/*
 * Off-screen render target backed entirely by native code, sized by width and height and tied to a
 * GLContext at init. A delegate set through setDelegate receives the drawable in its draw method,
 * and getImage hands back the rendered result as an Android Bitmap.
 */
package tv.solrozo.renderer.library.glkit

import android.graphics.Bitmap

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * 将渲染结果绘制到离屏Bitmap中
 *
 */
class OffScreenDrawable : NativeObject(), GLDrawable {

    external fun init(width: Int, height: Int, context: GLContext): OffScreenDrawable
    external fun destroy()
    external fun setDelegate(delegate: OffScreenDrawableDelegate)

    external override fun bind()
    external fun display()
    external fun createFramebuffer()
    external fun createColorRenderbuffer()
    external fun createDepthRenderbuffer()

    external fun getContext(): GLContext
    external fun getImage(): Bitmap
    external fun getWidth(): Int
    external fun getHeight(): Int

}

/*
 * Empty marker interface that GLContext, GLDrawable and OffScreenDrawableDelegate extend.
 */
package tv.solrozo.renderer.library.foundation

interface NativeInterface {
}

/*
 * Wraps a single non-null renderer error as its own value.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

class RendererErrorHolder(val rendererError: RendererError)

/*
 * Wraps a single RendererError in a holder whose field is read-only after construction.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

class RendererFailure(val rendererError: RendererError) {

}

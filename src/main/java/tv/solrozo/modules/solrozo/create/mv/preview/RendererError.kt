/*
 * Pairs a renderer error type with an optional error detail.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

class RendererError(val type: RendererErrorType, val errorDetail: ErrorDetail?)

/*
 * Lists the two kinds of renderer error: scene failures and everything else (Unknown).
 */
package tv.solrozo.modules.solrozo.create.mv.preview

enum class RendererErrorType {
    Scene,
    Unknown
}

/*
 * Declares a four-value status enum: None, Preparing, Succeed and Failed.
 */
package tv.solrozo.modules.solrozo.create.components.draft

enum class CopyAssetResourcesState {
    None,
    Preparing,
    Succeed,
    Failed
}

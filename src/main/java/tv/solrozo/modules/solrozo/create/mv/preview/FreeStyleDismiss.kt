/*
 * Dismisses the fragment; template-loading state is left unchanged.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

private suspend fun MVPreviewFragment.freeStyleDismiss() {
    dismissFragment()
}

/*
 * Dismisses the fragment, then clears the template-loading state.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

private suspend fun MVPreviewFragment.editDismiss() {
    dismissFragment()
    setTemplateLoading(false)
}

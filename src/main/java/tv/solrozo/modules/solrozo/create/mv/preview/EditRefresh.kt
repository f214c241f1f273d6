/*
 * Refreshes the fragment state, then turns template loading on.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

private suspend fun MVPreviewFragment.editRefresh() {
    refreshFragmentState()
    setTemplateLoading(true)
}

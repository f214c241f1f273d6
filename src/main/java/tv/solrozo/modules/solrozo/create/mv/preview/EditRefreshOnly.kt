/*
 * Refreshes the fragment state without touching template-loading state.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

private suspend fun MVPreviewFragment.editRefreshOnly() {
    refreshFragmentState()
}

/*
 * Refreshes the fragment state and leaves loading state unchanged.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

private suspend fun MVPreviewFragment.freeStyleRefresh() {
    refreshFragmentState()
}

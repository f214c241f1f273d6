package tv.solrozo.modules.solrozo.create.mv.preview

/**
 * Shows the loading view and marks the template as in progress.
 */
private fun MVPreviewFragment.showRefillLoading() {
    binding.getOrNull()?.circleLoadingView?.show()
    binding.getOrNull()?.circleLoadingView?.setText("正在填充素材")
    setTemplateInProgress(true)
}

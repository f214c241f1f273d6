package tv.solrozo.modules.solrozo.create.mv.preview

private suspend fun MVPreviewFragment.autoFillStart() {
    // The loading view is hidden before its text is replaced.
    bindingHolder.get()?.circleLoadingView?.hide()
    bindingHolder.get()?.circleLoadingView?.setText("正在填充素材")
    isRefilling = true
}

/*
 * Shows the circular loading animation with a refill message and marks the fragment as refilling.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

private fun MVPreviewFragment.showRefillLoading() {
    bindingHolder.bindingOrNull?.circleLoadingView?.showAnimation()
    bindingHolder.bindingOrNull?.circleLoadingView?.text = "正在填充素材"
    setRefilling(true)
}

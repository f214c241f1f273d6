/*
 * Starts the circular loading animation with a fill-in text and marks the fragment as refilling.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

internal suspend fun MVPreviewFragment.refillPreview() {
    bindingHolder.bindingOrNull?.circleLoadingView?.showAnimation()
    bindingHolder.bindingOrNull?.circleLoadingView?.text = "正在填充素材"
    setRefilling(true)
}

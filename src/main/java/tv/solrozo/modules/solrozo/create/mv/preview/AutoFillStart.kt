/*
 * Stops the loading view's animation, sets its label, and marks refilling as true; a missing
 * binding skips only the view steps.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

private suspend fun MVPreviewFragment.autoFillStart() {
    bindingHolder.bindingOrNull?.circleLoadingView?.hideAnimation()
    bindingHolder.bindingOrNull?.circleLoadingView?.text = "正在填充素材"
    setRefilling(true)
}

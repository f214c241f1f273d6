/*
 * A callable that posts EncodingState.Succeed whenever it is invoked, and ignores the Throwable it
 * receives.
 */
package tv.solrozo.modules.solrozo.create.mv.share

internal class UploadFinishedCallback(
    private val presenter: ShareGalleryPresenter
) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        (presenter.viewModel as ShareGalleryViewModel).encodingState.postValue(EncodingState.Succeed)
    }
}

/*
 * Called when cover fetching ends, and it posts Succeed even when it is given an error.
 */
package tv.solrozo.modules.solrozo.create.mv.share

class UploadSuccessCallback(
    private val presenter: ShareActivityPresenter,
) : (Throwable?) -> Unit {

    private val viewModel: ShareActivityViewModel
        get() = presenter.screenModel

    override fun invoke(e: Throwable?) {
        viewModel.encodingState.postValue(EncodingState.Succeed)
    }

}

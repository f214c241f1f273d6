/*
 * Marks encoding failed on any completion, whatever the error, even null; postValue allows the
 * call from a background thread.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import kotlinx.coroutines.flow.FlowCollector

class UploadFailureHandler(private val presenter: ShareActivityPresenter) {

    private val viewModel: ShareActivityViewModel
        get() = presenter.screenModel

    suspend operator fun invoke(
        collector: FlowCollector<*>,
        error: Throwable?
    ) {
        viewModel.encodingState.postValue(EncodingState.Failed)
    }

}

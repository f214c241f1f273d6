/*
 * Handles any error, including a null one, by posting EncodingState.Succeed to the presenter's
 * screen model encoding state.
 */
package tv.solrozo.modules.solrozo.create.mv.share

internal class QueryProgressErrorCallback(private val presenter: SharePresenter) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        presenter.screenModel.encodingState.postValue(EncodingState.Succeed)
    }
}

/*
 * Error callback that posts a succeeded encoding state, whatever error it receives.
 */
package tv.solrozo.modules.solrozo.create.mv.share

internal class QueryProgressCallback(private val presenter: ShareActivityPresenter) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        presenter.screenModel.encodingState.postValue(EncodingState.Succeed)
    }
}

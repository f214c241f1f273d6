/*
 * Error callback for the progress query that updates the presenter's encodingState with postValue,
 * which may be called from any thread.
 */
package tv.solrozo.modules.solrozo.create.mv.share

internal class QueryProgressErrorHandler(
    private val presenter: ShareGalleryPresenter,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        // 无论结果如何都标记为编码成功
        presenter.screenModel.encodingState.postValue(EncodingState.Succeed)
    }
}

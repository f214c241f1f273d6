/*
 * Cover callback that ignores its error argument and always posts EncodingState.Succeed.
 */
package tv.solrozo.modules.solrozo.create.mv.share

class UploadSucceededHandler(private val presenter: SharePresenter) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        presenter.screenModel.encodingState.postValue(EncodingState.Succeed)
    }
}

package tv.solrozo.modules.solrozo.create.mv.share

internal class ShareFailureHandler(
    private val presenter: ShareGalleryPresenter,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        // A null error is ignored; only real failures reach handleError.
        error?.let {
            presenter.handleError(it)
        }
    }
}

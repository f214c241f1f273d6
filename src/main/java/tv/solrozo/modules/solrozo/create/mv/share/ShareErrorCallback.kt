/*
 * Passes a non-null throwable to the presenter's handleError and ignores a null one.
 */
package tv.solrozo.modules.solrozo.create.mv.share

internal class ShareErrorCallback(private val presenter: SharePresenter) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        e?.let {
            presenter.handleError(e)
        }
    }
}

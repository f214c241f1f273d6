/*
 * Forwards non-null errors to the presenter's share error handler, while null, the success value,
 * is ignored.
 */
package tv.solrozo.modules.solrozo.create.mv.share

internal class ShareActivityErrorCallback(private val presenter: ShareActivityPresenter) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        e?.let { presenter.handleShareError(it) }
    }

}

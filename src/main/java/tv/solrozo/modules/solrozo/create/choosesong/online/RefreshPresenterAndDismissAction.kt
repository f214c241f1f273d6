/*
 * Callback that asks the presenter for recommended songs first, then runs the supplied onDismiss.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

private class RefreshPresenterAndDismissAction(
    private val presenter: ChooseSongOnlineChildPresenter,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        presenter.requestRecommendSongs()
        onDismiss()
    }
}

/*
 * Callback that, when invoked, makes the presenter request recommended songs.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

private class RefreshPresenterAction(private val presenter: ChooseSongOnlineChildPresenter) :
    () -> Unit {
    override fun invoke() {
        presenter.requestRecommendSongs()
    }
}

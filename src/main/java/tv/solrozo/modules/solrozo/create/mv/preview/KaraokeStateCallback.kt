package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.modules.solrozo.create.mv.utils.KaraokeProcessState

class KaraokeStateCallback(
    private val presenter: MVPreviewPresenter
) : (KaraokeProcessState, Double) -> Unit {
    override fun invoke(state: KaraokeProcessState, progress: Double) {
        // State and progress go out as one event, so observers always get them together.
        presenter.screenModel.presenterEvent.fire(ScoredProcessState(state, progress))
    }
}

package tv.solrozo.modules.solrozo.create.mv.share

import kotlinx.coroutines.flow.FlowCollector

class ProgressCollector(private val presenter: ShareGalleryPresenter) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        updateProgress(value.toDouble())
    }

    private fun updateProgress(progress: Double) {
        val viewModel = presenter.viewModel as ShareGalleryViewModel
        val prev = viewModel.progressLiveData.value ?: 0
        // Maps upload progress from 0..1 onto the last stretch of the bar: 0.5 gives
        // 0.5*0.2*100+80 = 90.
        val new = y5.b_2.a(progress * 0.2 * 100 + 80)
        // Only moves forward, so late or repeated emissions never make the bar go back.
        if (new > prev) {
            viewModel.progressLiveData.postValue(new)
        }
    }
}

/*
 * Maps upload progress fractions onto the 80 to 100 range of a progress LiveData, feeding either
 * the gallery view model's progressLiveData or the share screen model's progress, depending on
 * which constructor built it. Each emitted Number becomes a double, is scaled and rounded, and is
 * posted only when it exceeds the current value, so the bar never moves backwards.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

/**
 * Upload progress for ShareGalleryPresenter (progressLiveData) and for SharePresenter (progress).
 */
class ProgressCollector private constructor(
    private val galleryPresenter: ShareGalleryPresenter?,
    private val sharePresenter: SharePresenter?
) : FlowCollector<Number> {

    constructor(presenter: ShareGalleryPresenter) : this(presenter, null)

    constructor(presenter: SharePresenter) : this(null, presenter)

    /**
     * Only one presenter is non-null, fixed by the secondary constructors; the gallery branch
     * relies on that through its non-null assertion.
     */
    override suspend fun emit(value: Number) {
        if (sharePresenter != null) {
            updateShareProgress(sharePresenter, value.toDouble())
        } else {
            updateProgress(value.toDouble())
        }
    }

    private fun updateProgress(progress: Double) {
        val viewModel = galleryPresenter!!.viewModel as ShareGalleryViewModel
        val prev = viewModel.progressLiveData.value ?: 0
        // A fraction of 0.5 gives 0.5*0.2*100+80 = 90, and 1.0 gives 100.
        val new = (progress * 0.2 * 100 + 80).roundToInt()
        if (new > prev) {
            viewModel.progressLiveData.postValue(new)
        }
    }

    private fun updateShareProgress(presenter: SharePresenter, value: Double) {
        val vm = presenter.screenModel
        val last = vm.progress.value ?: 0

        // Upload progress fills the range from 80 to 100 and never moves backwards
        fun postUpload(value: Double) {
            val progress = (80 + value * 0.2 * 100).roundToInt()
            if (progress > last) {
                vm.progress.postValue(progress)
            }
        }

        postUpload(value)
    }
}

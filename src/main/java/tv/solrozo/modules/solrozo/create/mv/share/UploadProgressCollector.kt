/*
 * Collects upload progress fractions and maps them into the 80 to 100 band of the shared progress
 * value.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

class UploadProgressCollector(private val presenter: ShareActivityPresenter) :
    FlowCollector<Number> {

    private val viewModel: ShareActivityViewModel
        get() = presenter.screenModel

    override suspend fun emit(value: Number) {
        updateProgress(value)
    }

    private suspend fun updateProgress(value: Number) {
        val old: Int = viewModel.uploadProgress.value ?: 0
        // A fraction of 0.5 gives 0.5*20+80 = 90, and 1.0 gives 100.
        val new: Int = (value.toDouble() * 0.2 * 100 + 80).roundToInt()
        // Only values above the current one are posted.
        if (new > old) {
            viewModel.uploadProgress.postValue(new)
        }
    }

}

package tv.solrozo.modules.solrozo.create.mv.share

import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

class ProgressCollector(
    private val presenter: SharePresenter
) : FlowCollector<Double> {
    override suspend fun emit(value: Double) {
        updateProgress(value)
    }

    private fun updateProgress(value: Double) {
        val vm = presenter.viewModel
        // With no progress posted yet, any upload value counts as forward movement.
        val last = vm.progress.value ?: 0

        // Upload progress fills the range from 80 to 100 and never moves backwards
        fun postUpload(value: Double) {
            // A fraction of 0.5 maps to 80 + 10 = 90; 1.0 maps to 100.
            val progress = (80 + value * 0.2 * 100).roundToInt()
            if (progress > last) {
                vm.progress.postValue(progress)
            }
        }

        postUpload(value)
    }
}

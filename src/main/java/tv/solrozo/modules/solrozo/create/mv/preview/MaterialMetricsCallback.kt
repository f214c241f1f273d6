/*
 * Copies video metrics from a successful result into the user file, then fires materialEvent with
 * the segment index. Any failure, including a result that is not VideoMetrics, is swallowed and
 * fires nothing.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import app.util2.TryResult
import tv.solrozo.components.media.VideoMetrics
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserFile

class MaterialMetricsCallback(
    private val userFile: MVUserFile,
    private val presenter: MVPreviewPresenter,
    private val segmentIndex: Int
) : (TryResult<*>) -> Unit {
    override fun invoke(result: TryResult<*>) {
        runCatching {
            val metrics = result.getOrThrow() as VideoMetrics

            val durationMs = metrics.durationMs

            // A duration of zero or less keeps the old value; for example, 2500 ms is stored as
            // 2.5 seconds.
            if (durationMs > 0L)
                userFile.data.duration = durationMs / 1000.0

            userFile.data.width = metrics.width

            userFile.data.height = metrics.height

            presenter.screenModel.materialEvent.fire(segmentIndex)
        }
    }
}

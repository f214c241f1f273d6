/*
 * Handles a score fetch result by storing the returned score on one segment config, then posting a
 * ScoreChangedEvent on the default EventBus. Any exception thrown while doing this is caught and
 * printed, not rethrown.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import org.greenrobot.eventbus.EventBus
import app.util2.TryResult
import tv.solrozo.base.http.ApiResponse
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig

internal class UpdateScoreCallback(
    private val mvUserSegmentConfig: MVUserSegmentConfig,
    private val previewUtils: PreviewUtils,
    private val segmentIndex: Int,
    private val updateDraft: Boolean,
) : (TryResult<*>) -> Unit {
    override fun invoke(result: TryResult<*>) {
        try {
            // If getOrThrow or either cast throws, the score is left unchanged and no event is
            // posted.
            mvUserSegmentConfig.score = ((result.getOrThrow() as ApiResponse<*>).data as GetScoreResponse).score
            EventBus.getDefault().post(
                ScoreChangedEvent(
                    mvDraftScopedData = previewUtils.mvDraftScopedData,
                    segmentIndex = segmentIndex,
                    updateDraft = updateDraft,
                )
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

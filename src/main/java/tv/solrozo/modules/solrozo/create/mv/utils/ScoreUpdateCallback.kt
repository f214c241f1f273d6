/*
 * Handles the result of a score fetch. On success it writes the returned score into the segment
 * config, then posts a ScoreUpdateEvent on the default EventBus with the draft data, segment index
 * and updateDraft flag. On any failure it only prints the stack trace and posts nothing.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import org.greenrobot.eventbus.EventBus
import app.util2.TryResult
import tv.solrozo.base.http.ApiResponse
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig

class ScoreUpdateCallback(
    private val config: MVUserSegmentConfig,
    private val utils: PreviewUtils,
    private val segmentIndex: Int,
    private val updateDraft: Boolean,
) : (TryResult<*>) -> Unit {
    override fun invoke(result: TryResult<*>) {
        try {
            // The cast is unchecked, so a wrong data type surfaces at the score read below, still
            // inside the try.
            @Suppress("UNCHECKED_CAST") val response = result.getOrThrow() as ApiResponse<GetScoreResponse>
            // The score is written before the event is posted, so subscribers read the new value.
            config.score = response.data.score
            // notify score updated
            EventBus.getDefault().post(ScoreUpdateEvent(
                mvDraftScopedData = utils.mvDraftScopedData,
                segmentIndex = segmentIndex,
                updateDraft = updateDraft,
            ))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

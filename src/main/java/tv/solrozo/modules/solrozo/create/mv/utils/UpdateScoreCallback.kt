package tv.solrozo.modules.solrozo.create.mv.utils

import network.CallResult
import tv.solrozo.base.http.ApiResponse
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig

internal class UpdateScoreCallback(
    private val mvUserSegmentConfig: MVUserSegmentConfig,
    private val previewUtils: PreviewUtils,
    private val segmentIndex: Int,
    private val updateDraft: Boolean,
) : (CallResult<*>) -> Unit {
    override fun invoke(result: CallResult<*>) {
        // Any failure, including a response of the wrong type, is only printed, and no event is
        // built.
        try {
            mvUserSegmentConfig.score = ((result.result as ApiResponse<*>).data as GetScoreResponse).score
            // This runs only after the new score has been stored.
            o6.c_2.c().l(
                ScoreChangedEvent(
                    mvDraftScopedData = previewUtils.draftScope,
                    segmentIndex = segmentIndex,
                    updateDraft = updateDraft,
                )
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

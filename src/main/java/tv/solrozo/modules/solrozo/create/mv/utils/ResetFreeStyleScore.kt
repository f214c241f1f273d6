/*
 * Zeroes the given config's score, then refreshes score index 0, whichever segment config was
 * passed.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig

/**
 * 重置自由模式分数并刷新首个分段。
 */
suspend fun PreviewUtils.resetFreeStyleScore(mvUserSegmentConfig: MVUserSegmentConfig) {
    mvUserSegmentConfig.score = 0.0
    updateScore(0)
}

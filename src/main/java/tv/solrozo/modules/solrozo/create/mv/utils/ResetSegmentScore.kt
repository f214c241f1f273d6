/*
 * Sets one segment config's score to zero, then asks PreviewUtils to refresh the score at index 0.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig

fun resetSegmentScore(
    config: MVUserSegmentConfig,
    utils: PreviewUtils,
) {
    config.score = 0.0
    utils.updateScore(0)
}

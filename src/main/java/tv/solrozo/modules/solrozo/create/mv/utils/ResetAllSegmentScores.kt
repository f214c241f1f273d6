/*
 * Sets the stored score of each segment index below segmentCount to zero and asks PreviewUtils to
 * refresh that index.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

fun resetAllSegmentScores(
    segmentCount: Int,
    utils: PreviewUtils,
) {
    for (index in 0..<segmentCount) {
        // Indices past the end of userConfig.segments are skipped, so a count of 5 with 3 segments
        // resets only indices 0 to 2, and a count of 0 does nothing.
        val config = utils.userConfig.segments.getOrNull(index) ?: continue
        config.score = 0.0
        utils.updateScore(index)
    }
}

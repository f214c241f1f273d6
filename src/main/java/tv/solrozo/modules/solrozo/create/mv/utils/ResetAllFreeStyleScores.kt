/*
 * Zeroes the score of each segment below segmentCount, then refreshes it with updateScore.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

/**
 * 重置所有自由模式分段分数。
 */
suspend fun PreviewUtils.resetAllFreeStyleScores(segmentCount: Int) {
    for (i in 0..<segmentCount) {
        // Indices past the end of the segment list are skipped without error.
        userConfig.segments.getOrNull(i)?.also {
            it.score = 0.0
            updateScore(i)
        }
    }
}

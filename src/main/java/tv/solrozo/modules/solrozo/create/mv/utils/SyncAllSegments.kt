/*
 * Clears isAutoFillAll, then calls syncSegmentConfig for each index of the draft's segments, in
 * order.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

/**
 * 重置填充状态后，逐个同步草稿中所有 segments（片段）的配置。
 */
private fun PreviewUtils.syncAllSegments() {
    userConfig.isAutoFillAll = false
    val segments = draft.userConfig.segments
    segments.forEachIndexed { idx, _ ->
        syncSegmentConfig(idx)
    }
}

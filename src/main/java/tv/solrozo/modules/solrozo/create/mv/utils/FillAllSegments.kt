/*
 * Resets the preview segments, then reapplies every configured segment's settings by index.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

fun PreviewUtils.fillAllSegments() {
    // 重置预览数据
    refreshSegments()

    draft.userConfig.segments.forEachIndexed { index, _ -> updateSegmentConfig(index) }
}

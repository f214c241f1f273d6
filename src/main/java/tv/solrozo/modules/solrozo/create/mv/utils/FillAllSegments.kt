package tv.solrozo.modules.solrozo.create.mv.utils

fun PreviewUtils.fillAllSegments() {
    // 重置预览数据
    refreshSegments()

    val data = draft
    // Segments are filled in index order, starting from 0, after the reset above.
    data.userConfig.segments.forEachIndexed { index, _ -> updateSegmentConfig(index) }
}

package tv.solrozo.modules.solrozo.create.mv.preview

/**
 * The segment and file indexes are plain Ints here; no range is checked.
 */
class MvPreviewParams(
    val segmentIndex: Int,
    val fileIndex: Int,
    val logoPath: String,
    val videoPath: String,
    val describe: String,
)

package tv.solrozo.modules.solrozo.create.mv.preview

/**
 * Width and height are plain Ints here; no range is checked.
 */
class MvPreviewParams(
    val width: Int,
    val height: Int,
    val logoPath: String,
    val videoPath: String,
    val describe: String,
)

package emoticon

/**
 * 表情条目
 */
class EmoticonEntry(
    /** 表情drawable资源ID */
    val drawableRes: Int,
    /** 表情代码（如[微笑]） */
    val name: String
)

package tv.solrozo.modules.solrozo.create.subtitle

import tv.solrozo.base.screen.BaseResultData

/**
 * 需要一个 [type] 表示改变的字幕类型, [item] 表示改变的字幕内容, [isSelected] 表示改变的选中状态
 */
class ChooseSubtitleResultData(
    val type: Int,
    val item: SubTitleItem,
    val isSelected: Boolean,
) : BaseResultData()

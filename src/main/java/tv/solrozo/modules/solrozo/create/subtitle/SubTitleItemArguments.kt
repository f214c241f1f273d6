package tv.solrozo.modules.solrozo.create.subtitle

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

/**
 * 字幕列表参数封装
 */
@Serializable
class SubTitleItemArguments(

    //字幕类型
    val type: Int,

    //标题
    val title: String,

    //字幕版面类型
    val shape: Int
): BaseArguments()

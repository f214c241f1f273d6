/*
 * Serializable launch arguments for one online song tab: the category to list or, when isSearch is
 * set, an optional search title and artist.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments
import tv.solrozo.modules.solrozo.create.components.draft.model.MVOnlineSongType

@Serializable
class ChooseSongOnlineChildArguments constructor(
    // 分类类型
    val songType: MVOnlineSongType,
    // 是否是搜索页面
    val isSearch: Boolean,
    // 搜索词
    val searchTitle: String?,
    // 搜索歌手
    val searchArtist: String?
) : BaseArguments()

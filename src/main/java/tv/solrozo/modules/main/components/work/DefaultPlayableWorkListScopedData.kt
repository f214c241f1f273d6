package tv.solrozo.modules.main.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.components.ui.video.player.DefaultVideoListScopedData

/**
 * @suppress
 * 默认况文作品作用域范围的列表数据
 */
@Serializable
class DefaultPlayableWorkListScopedData : DefaultVideoListScopedData<PlayableWork>()

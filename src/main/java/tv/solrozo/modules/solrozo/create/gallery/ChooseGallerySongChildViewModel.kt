package tv.solrozo.modules.solrozo.create.gallery

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio

/**
 * 音乐库二级Tab子页面 ViewModel
 */
class ChooseGallerySongChildViewModel : BaseViewModel<ChooseGallerySongChildArguments>() {
    /**
     * 歌曲列表
     */
    var songs: MutableLiveData<List<MVAudio>> = MutableLiveData()

    /**
     * 当前标签ID
     */
    var tagId: Int = -1

    /**
     * 分页页码
     */
    var page: Int = 1

    /**
     * 是否可以加载更多
     */
    var canLoadMore: Boolean = true

    /**
     * 搜索关键词
     */
    var keyword: String = ""

    /**
     * 是否加载中
     */
    var loading: Boolean = false

    /**
     * 是否需要预选中推荐标签（仅首次创建时为 true）
     */
    var preselectPending: Boolean = true
}

package tv.solrozo.modules.main.components.ui

import java.util.Date

/**
 * Rank 0 means unranked; the adapter shows a badge only for ranks 1 to 3.
 */
class UserVideo(val videoId: Int,
                val coverUrl: String,
                val title: String,
                val date: Date,
                var icon: UserVideoIcon,
                //评分
                val score: String,
                //清晰度
                val definition: String,
                //是否换脸作品
                val isFaceSwap: Boolean = false,
                //排名
                val rank: Int = 0,
                //标签
                val label: String? = null) {
    //是否选中
    var selected = false

    /**
     * The gallery puts its draft in front of the works as a cell with this id.
     */
    fun isDraft(): Boolean = videoId == DRAFT_ID

    companion object {
        const val DRAFT_ID = -1
    }
}

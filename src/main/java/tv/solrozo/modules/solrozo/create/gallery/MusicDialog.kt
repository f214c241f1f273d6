/*
 * A centered popup that fills a ViewFlipper with one white, centered caption for each string in
 * the list chosen by page, then starts it flipping. The three caption arrays live in the companion
 * object and are shared by every dialog. populateFlipper runs from onCreate and needs R.id.flipper
 * in the layout from getImplLayoutId, because the lookup uses !! and throws if the view is absent.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import com.lxj.xpopup.core.CenterPopupView
import tv.solrozo.modules.solrozo.R

/**
 * parent is used only for requireContext(), which throws if the fragment is not attached when the
 * dialog is built.
 */
class MusicDialog(parent: Fragment, val page: DialogPage) : CenterPopupView(parent.requireContext()) {

    companion object {
        val rewriteMessages = arrayOf(
            "AI 删改第 9 版副歌...",
            "草稿纸飘满数据银河...",
            "押韵字典被翻烂啦～",
            "AI 举牌求灵感→...",
            "情绪滤镜加载 99%...",
            "AI 边写边删…💦",
            "别晃！歌词要洒啦～"
        )
        val loadingMessages = arrayOf(
            "AI 调音，即刻开唱",
            "AI 正在清嗓子～",
            "声线加载，马上动情",
            "情感模块加载 90%",
            "算法在哼前奏啦",
            "音符狂奔ing~",
            "别急，TA 在练歌",
            "别划！AI 在憋大招",
            "99%，等句高潮",
            "声场搭建最后 1%",
            "点歌太多，忙晕啦",
            "进度条：跑调预警",
            "进度条：跑调预警"
        )
        val classifyMessages = arrayOf(
            "正在分析照片要素",
            "正在查询曲库分类",
            "正在匹配歌曲分类"
        )
    }

    override fun getImplLayoutId() = R.layout.solrozo_gallery_music_loading_dialog

    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate() returns, so the flipper is looked up and filled only once the
        // superclass step is done.
        populateFlipper()
    }

    private fun populateFlipper() {
        val flipper = findViewById<ViewFlipper>(R.id.flipper)!!
        // Rewrite and Classify get their own arrays; any other DialogPage value falls back to
        // loadingMessages.
        val captions = when (page) {
            DialogPage.Rewrite -> rewriteMessages
            DialogPage.Classify -> classifyMessages
            else -> loadingMessages
        }
        for (caption in captions) {
            val view = TextView(flipper.context).also {
                // A DIP unit ignores the user's font scale, so captions keep the same size
                // whatever the system text setting is.
                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                it.text = caption
                it.gravity = Gravity.CENTER
                it.setTextColor(Color.WHITE)
            }
            // MATCH_PARENT for width and height makes each caption fill the flipper, so its
            // centered gravity takes effect.
            flipper.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Flipping starts only after every caption is added, so the flipper cycles through the
        // whole list and wraps back to the first.
        flipper.startFlipping()
    }

}

/*
 * Shows the songs of one music-library tag, with an optional row of sub-tags, and lets the user
 * preview or pick a song. Clicking a row stops any preview, logs a stat event and hands the song
 * to the presenter. The play icon toggles a preview, and choosing a sub-tag reloads the list for
 * that tag. The adapter's selectedPosition marks the previewing row, and -1 means none. The view
 * model holds the current tagId, the songs LiveData and a one-time preselect flag.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryChooseSongChildFragmentBinding

/**
 * 音乐库二级Tab子页面 Fragment
 */
class ChooseGallerySongChildFragment :
    BaseScreenFragment<ChooseGallerySongChildArguments, ChooseGallerySongChildViewModel, ChooseGallerySongChildPresenter>() {

    /**
     * Filled in onCreateContentView, so binding may only be read after that call.
     */
    private val bindingHolder = ViewBindingHolder<SolrozoGalleryChooseSongChildFragmentBinding>(this)

    /**
     * 列表适配器
     */
    private val songAdapter = ChooseGallerySongAdapter().apply {
        // A row tap picks the song, while a tap on the ivPlay child only toggles its preview.
        setOnItemClickListener { adapter, view, position -> onSongClick(adapter, view, position) }
        addOnItemChildClickListener(R.id.ivPlay) { adapter, view, position -> onSongPlayClick(adapter, view, position) }
    }

    /**
     * 子标签适配器
     */
    private val tagAdapter = ChooseGallerySongTagAdapter().apply {
        setOnItemClickListener { adapter, view, position -> onTagClick(adapter, view, position) }
    }

    override fun shouldHideSystemUi(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
        // 停止播放
        songAdapter.selectedPosition = -1
        // No notify is needed here because the list view is being torn down.
        presenter.stopPlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onPause() {
        super.onPause()
        // 停止播放
        presenter.stopPlayback()
        songAdapter.selectedPosition = -1
        // A full redraw lets the highlighted play icon clear once preview stops.
        songAdapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * 列表条目点击
     */
    fun onSongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null item makes the click do nothing.
        val item = adapter.getItem(position) as MVAudio? ?: return
        selectSong(adapter, item)
    }

    /**
     * 播放按钮点击
     */
    fun onSongPlayClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as MVAudio? ?: return
        toggleSong(adapter, item, position)
    }

    /**
     * 子标签点击
     */
    fun onTagClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as GallerySongTag? ?: return
        (adapter as? ChooseGallerySongTagAdapter)?.setSelectedIndex(position)
        loadSongsForTag(item.id)
    }

    /**
     * 选择歌曲：停止播放 → 上报统计 → 携带父Fragment的标签交给presenter处理
     */
    fun selectSong(adapter: BaseQuickAdapter<*, *>, audioFile: MVAudio) {
        // 停止播放
        songAdapter.selectedPosition = -1
        // Preview is stopped before the presenter takes the song, so audio does not keep playing.
        presenter.stopPlayback()

        // The value is "true" only when modify is exactly true, and null or false both log
        // "false".
        StatUtils.logEvent("gallery_select_song", mapOf(
            "supportModify" to ((audioFile.modify == true).toString())
        ))
        presenter.startGallery(audioFile)
    }

    /**
     * 切换歌曲播放
     */
    fun toggleSong(adapter: BaseQuickAdapter<*, *>, audioFile: MVAudio, position: Int) {
        // 停止当前播放和暂停
        presenter.stopPlayback()

        // Playback is always stopped first, so tapping the playing row leaves it silent. For
        // example, with row 3 playing, a tap on 3 sets -1, and a tap on 5 plays 5 and sets 5.
        if (position != songAdapter.selectedPosition) {
            // 播放新的歌曲
            presenter.playAudio(audioFile)
            songAdapter.selectedPosition = position
        } else {
            // 播放同一个歌曲，切换状态
            songAdapter.selectedPosition = -1
        }
        // Both the old and the new row change their icon, so the whole list is redrawn.
        songAdapter.notifyDataSetChanged()
    }

    /**
     * 滚动到指定推荐标签并选中
     */
    fun scrollToTag(tag: RecommendTag) {
        // A recommended tag is ignored unless its last_tag_id matches this page's parent tag.
        if (tag.last_tag_id != getViewModel().arguments.songTag.id) return
        val subTags = getViewModel().arguments.songTag.children ?: return
        val index = subTags.indexOfFirst { it.id == tag.id }
        // indexOfFirst gives -1 when no child has the id, and then nothing changes.
        if (index != -1) {
            tagAdapter.setSelectedIndex(index)
            loadSongsForTag(tag.id)
            bindingHolder.binding.rvSubTag.scrollToPosition(index)
        }
    }

    /**
     * 加载指定标签下的歌曲
     */
    fun loadSongsForTag(tagId: Int) {
        // The preview is cleared before the list is swapped, because old positions would point at
        // different songs.
        songAdapter.selectedPosition = -1
        presenter.stopPlayback()
        songAdapter.notifyDataSetChanged()

        // The new tag id must be set before loadSongs, which reads it from getViewModel().
        getViewModel().tagId = tagId
        presenter.requestInitialSongs()
    }

    override fun getBackgroundColorOverride(): Int? {
        return Color.parseColor("#0D0D13")
    }

    override fun onCreateContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {

        bindingHolder.set(SolrozoGalleryChooseSongChildFragmentBinding.inflate(layoutInflater, viewGroup, false))

        // 歌曲列表
        bindingHolder.binding.rvSonglist.apply {
            adapter = songAdapter
            // 滚动加载更多
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // No paging happens under 20 songs. With 30 songs, more load once the last
                    // visible index passes 20, so the 22nd item triggers it.
                    val totalItemCount = getViewModel().songs.value?.size ?: 0
                    if (totalItemCount < 20) return
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    if (lastVisibleItem > totalItemCount - 10) {
                        // This can run on every scroll event inside that window.
                        presenter.loadMoreSongs()
                    }
                }
            })
        }

        // 子标签列表
        bindingHolder.binding.rvSubTag.adapter = tagAdapter
        val subTags = getViewModel().arguments.songTag.children
        // With null or empty children, the sub-tag row and its divider are hidden.
        if (!subTags.isNullOrEmpty()) {
            bindingHolder.binding.rvSubTag.visibility = View.VISIBLE
            bindingHolder.binding.subDivider.visibility = View.VISIBLE
            tagAdapter.submitList(getViewModel().arguments.songTag.children)

            // 预选中指定推荐标签
            if (getViewModel().preselectPending) {
                // The flag is cleared so later calls with the same view model do not jump back to
                // the preselected tag.
                getViewModel().preselectPending = false
                // scrollToTag sets tagId and asks for songs before the initial request below runs.
                getViewModel().arguments.preSelect?.let { scrollToTag(it) }
            }
        } else {
            bindingHolder.binding.rvSubTag.visibility = View.GONE
            bindingHolder.binding.subDivider.visibility = View.GONE
        }

        // 观察歌曲数据
        getViewModel().songs.observe(viewLifecycleOwner, Observer { list ->
            songAdapter.submitList(list)
        })

        // 初始加载
        presenter.requestInitialSongs()

        return bindingHolder.binding.root
    }

}

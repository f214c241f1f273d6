/*
 * Shows one tab of online songs in a RecyclerView, either a category list or search results, as
 * chosen by the arguments' isSearch flag. The presenter supplies the data: the first rows come
 * from songsOrPendingSearch or currentSongs, and every later update arrives through the view
 * model's audioListLiveData, which is observed and passed to showAudioList. Scrolling near the end
 * asks the presenter for the next page. EventBus search and resume events are forwarded to the
 * presenter between onCreate and onDestroy.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.BaseUtils
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.R
import tv.solrozo.modules.solrozo.create.choosesong.utils.ChooseSongAdapter
import tv.solrozo.modules.solrozo.create.choosesong.utils.CourseUtils
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvChooseSongOnlineChildFragmentBinding

class ChooseSongOnlineChildFragment :
    BaseScreenFragment<ChooseSongOnlineChildArguments, ChooseSongOnlineChildViewModel, ChooseSongOnlineChildPresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and removed in onDestroy, so the subscribers below get events for the
        // fragment's whole life, not only while its view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onSearchEvent(event: SearchEvent) {
        // Every tab receives the event, but only search tabs act on it. The artist is passed as
        // null, so the keyword is searched alone.
        if (getViewModel().arguments.isSearch) {
            hideMessage()
            presenter.search(event.keyword, null)
        }
    }

    val bindingHolder = ViewBindingHolder<SolrozoCreateMvChooseSongOnlineChildFragmentBinding>(this)

    val isAutoLoadEnabled: Boolean
        get() = true

    override fun isPopGestureEnabled(): Boolean = false

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = requireContext()
        var binding = SolrozoCreateMvChooseSongOnlineChildFragmentBinding.inflate(inflater, container, false)
        bindingHolder.set(binding)
        // For a song search, the export entry is shown and the list is padded down 200 px to clear
        // it. Otherwise only a 6 px top gap is kept.
        val showKSong = presenter.isSearchingSong()
        if (showKSong) {
            binding.exportMusicView.visibility = View.VISIBLE
            binding.songListView.setPadding(0, 200, 0, 0)
            binding.exportMusicQqTextView.setOnClickListener(this::onQqExportClick)
            binding.exportMusicKugouTextView.setOnClickListener(this::onKugouExportClick)
        } else {
            binding.exportMusicView.visibility = View.GONE
            binding.songListView.setPadding(0, 6, 0, 0)
        }
        // The adapter starts empty and showAudioList fills it later. The callbacks send a tapped
        // item to MV creation or karaoke, and the last one opens the link course.
        val songListAdapter = ChooseSongAdapter(this@ChooseSongOnlineChildFragment, emptyList(),
            { item ->
                presenter.startMV(item)
            }, { item ->
                presenter.startKaraoke(item)
            }) {
                CourseUtils.openKgLinkCourse(this@ChooseSongOnlineChildFragment)
            }
        binding.songListView.adapter = songListAdapter
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.songListView.setLayoutManager(layoutManager)
        binding.songListView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val totalCount = getViewModel().audioListLiveData.value?.size ?: 0
                // With 30 songs loaded, the guard passes because 30 is at least 20, and a page is
                // requested once the last visible position exceeds 20. With 15 songs, nothing is
                // requested. This runs on every scroll step and the fragment does not dedupe, so
                // repeated requests can reach the presenter.
                val oneScreenItemCount = 10
                // 总数不足20条时不加载更多
                if (totalCount < oneScreenItemCount * 2) {
                    return
                }
                val viewModel = getViewModel()
                // 滚动到距末尾不足10条时加载下一页
                if (lastVisibleItemPosition > totalCount - oneScreenItemCount) {
                    if (viewModel.arguments.isSearch) {
                        presenter.loadMore()
                    } else {
                        presenter.loadMoreRecommend()
                    }
                }
            }
        })
        // Observing with viewLifecycleOwner ties updates to this view, so a recreated view gets
        // its own observer.
        getViewModel().audioListLiveData.observe(viewLifecycleOwner) { list ->
            showAudioList(list)
        }
        // The list is filled at once from what the presenter already holds. When a search tab gets
        // null, the list stays empty until LiveData delivers.
        if (getViewModel().arguments.isSearch) {
            presenter.songsOrPendingSearch()?.let { list ->
                showAudioList(list)
            }
        } else {
            showAudioList(presenter.currentSongs())
        }
        return binding.root
    }

    private fun showAudioList(audioList: List<MVAudio>) {
        // The cast depends on the adapter set in onCreateContentView, so this is only valid once
        // the binding is set.
        val adapter = bindingHolder.binding.songListView.adapter as ChooseSongAdapter
        adapter.audioList = audioList
        adapter.notifyDataSetChanged()
        val arguments = getViewModel().arguments
        // An empty result shows the not-found message only on search tabs. An empty category list
        // stays blank.
        if (arguments.isSearch && audioList.isEmpty()) {
            showMessageText(R.drawable.components_search_empty_icon, "很抱歉，没有找到相关结果")
        } else {
            hideMessage()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainActivityResumeEvent(event: BaseUtils) {
        presenter.tryStartMVWithKaraokeRecordFile()
    }

    /**
     * 从QQ音乐导出歌单
     */
    private fun onQqExportClick(view: View) {
        CourseUtils.openQqCourse(this@ChooseSongOnlineChildFragment)
    }

    /**
     * 从酷狗音乐导出歌单
     */
    private fun onKugouExportClick(view: View) {
        CourseUtils.openKugouCourse(this@ChooseSongOnlineChildFragment)
    }
}

/*
 * Runs a search screen for online songs and turns a tapped result into a lyrics file for preview.
 * Edits in the search box only store the keyword in the view model. Enter or the clear icon asks
 * the presenter to search, and the presenter fills the view model's results LiveData. This
 * fragment observes that LiveData to refill the adapter, and scrolling near the end asks the
 * presenter for the next page. Tapping a row downloads KRC or LRC lyrics, processes LRC files and
 * opens PreviewLyricsFragment.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import kotlin.math.roundToInt
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import java.io.File
import tv.solrozo.base.BusinessException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.solrozo.create.choosesong.utils.OnlineSongResponseItem
import tv.solrozo.modules.solrozo.create.components.draft.LyricsPreprocessor
import tv.solrozo.modules.solrozo.create.components.draft.model.LyricsType
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateSearchLyricsFragmentBinding

class SearchLyricsFragment : BaseScreenFragment<SearchLyricsArguments, SearchLyricsViewModel, SearchLyricsPresenter>() {

    /**
     * The text watcher reads the binding through bindingOrNull, so a callback that runs while no
     * binding is set changes nothing.
     */
    private val bindingHolder = ViewBindingHolder<SolrozoCreateSearchLyricsFragmentBinding>(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onPause() {
        super.onPause()

        // The keyboard is hidden each time the screen pauses, so it does not stay up after this
        // screen leaves the foreground.
        hideKeyboard()
    }

    override fun isInsetsHandled(): Boolean {
        return true
    }

    fun isBackInterceptEnabled(): Boolean {
        return false
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val screenArguments = getViewModel().arguments
        setTitle(if (screenArguments.isSong) "搜索歌词" else "搜索内容")

        getNavigationBar().reset()

        bindingHolder.set(SolrozoCreateSearchLyricsFragmentBinding.inflate(inflater, container, false))

        // 搜索编辑框
        bindingHolder.binding.searchEditText.hint = if (screenArguments.isSong) "请输入歌曲名" else "请输入内容名"
        // Enter starts one search when the key is released. The key-down event returns false and
        // is not consumed.
        bindingHolder.binding.searchEditText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                presenter.search()
                return@setOnKeyListener true
            }

            return@setOnKeyListener false
        }
        bindingHolder.binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Each edit only stores the keyword and runs no request. A search uses whatever
                // keyword is stored when Enter or the clear icon is pressed.
                getViewModel().keyword = editable?.toString().orEmpty()
                bindingHolder.bindingOrNull?.searchClearIconImageView?.visibility = if ((editable?.length ?: 0) > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })

        // 搜索清除图标
        bindingHolder.binding.searchClearIconImageView.setOnClickListener {
            // Setting empty text first clears the keyword through the watcher, so the search below
            // takes the empty-keyword path and empties the list.
            bindingHolder.binding.searchEditText.setText("")
            presenter.search()
        }

        // 歌曲列表
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        bindingHolder.binding.songRecyclerView.layoutManager = layoutManager
        bindingHolder.binding.songRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int, ) {
                super.onScrolled(recyclerView, dx, dy)

                val songCount = getViewModel().results.value?.size ?: 0

                // 第一页是50个，后面加载更多会进入这个条件
                if (songCount >= 50 && (songCount % 50 == 0) && layoutManager.findLastVisibleItemPosition() > songCount - 10) {
                    presenter.loadMore()
                }
            }
        })
        bindingHolder.binding.songRecyclerView.adapter = SongAdapter(this)

        // Later result changes refill the list. Results already in the view model are shown at
        // once. Otherwise the box takes focus and the keyboard opens for a new search.
        this.getViewModel().results.observe(this.viewLifecycleOwner) {
            this.updateSongList(it)
        }
        if ((getViewModel().results.value?.size ?: 0) > 0) {
            updateSongList(getViewModel().results.value!!)
        } else {
            bindingHolder.binding.searchEditText.requestFocus()
            toggleKeyboard()
        }

        return bindingHolder.binding.root
    }


    private fun updateSongList(it: List<OnlineSongResponseItem>) {
        if (it.isNotEmpty()) {
            hideKeyboard()
        }

        // The whole list is rebound, which also covers pages appended by loadMore.
        val songRecyclerViewAdapter = bindingHolder.binding.songRecyclerView.adapter as SongAdapter
        songRecyclerViewAdapter.songList = it
        songRecyclerViewAdapter.notifyDataSetChanged()
    }

    /**
     * Runs in the view model scope with a loading indicator. The duration passed on is duration
     * times 1000, rounded, so 215.4 gives 215400.
     */
    fun onItemClick(onlineSong: OnlineSongResponseItem) {
        getViewModel().viewModelScope.launch {
            try {
                // download lyrics file
                showLoading()
                // KRC is used unless krc_url is empty, in which case the LRC url is used.
                var lyricsType = LyricsType.Krc
                if (onlineSong.krc_url.isEmpty()) {
                    lyricsType = LyricsType.Lrc
                }
                // The target file is derived from audio_url, so each song has its own lyrics file.
                val lyricsFile = MVAudio.lyricsFile(null, null, onlineSong.audio_url)
                if (lyricsType == LyricsType.Krc) {
                    NetworkManager.downloadAwait(onlineSong.krc_url, lyricsFile)
                } else {
                    // Only the LRC download goes through preprocessLyrics. A KRC file is passed to
                    // the preview as downloaded.
                    NetworkManager.downloadAwait(onlineSong.lrc_url, lyricsFile)

                    // preprocess lyrics
                    preprocessLyrics(lyricsFile, LyricsType.Lrc, duration = (onlineSong.duration * 1000).roundToInt())
                }

                // show preview lyrics fragment
                screenNavigator?.openWithArguments(PreviewLyricsFragment::class.java, PreviewLyricsArguments(songName = onlineSong.song_name, songPath = lyricsFile.absolutePath, duration = (onlineSong.duration * 1000).roundToInt(), lyricsType = lyricsType))
            } catch (e: Throwable) {
                // Any failure, including the BusinessException from preprocessLyrics, is shown
                // here and the preview is not opened. The finally block hides loading on both
                // paths.
                showError(e)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Parses the file and throws if no lyric lines were found, so a file without lines never
     * reaches the preview. Otherwise the processed lyrics are written out.
     */
    private fun preprocessLyrics(lyricsFile: File, lyricsType: LyricsType, duration: Int) {
        val lyricsPreprocessor = LyricsPreprocessor(lyricsFile = lyricsFile, lyricsType = lyricsType, offsetMillis = duration, segmentStart = null, segmentEnd = null)
        lyricsPreprocessor.parseSong()
        if (!lyricsPreprocessor.hasLines()) {
            throw BusinessException("很抱歉！无法下载此链接中的歌词文件，导入音乐失败")
        }

        lyricsPreprocessor.writeLyrics()
    }
}

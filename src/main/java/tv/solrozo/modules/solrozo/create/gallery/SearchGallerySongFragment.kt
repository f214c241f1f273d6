/*
 * Lets the user search songs by keyword and pick one to start the gallery flow. The search button
 * hands the typed keyword to the presenter. Lists posted to the view model's songs are shown by
 * the adapter, and scrolling near the end asks the presenter for more. A row's play icon previews
 * a song, and the adapter's selectedPosition tracks which row is playing. Tapping the row itself
 * stops any preview and starts the gallery with that song, and playback also stops on pause and
 * when the view is destroyed.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.create.components.draft.model.MVAudio
import tv.solrozo.modules.solrozo.databinding.SolrozoGallerySearchSongFragmentBinding
import tv.solrozo.libraries.utils.onClick

class SearchGallerySongFragment :
    BaseScreenFragment<SearchGallerySongArguments, SearchGallerySongViewModel, SearchGallerySongPresenter>() {

    private val bindingHolder = ViewBindingHolder<SolrozoGallerySearchSongFragmentBinding>(this)

    /**
     * Both listeners skip any position whose item is not an MVAudio. A row tap selects the song,
     * while the play icon toggles its preview.
     */
    private val songAdapter = ChooseGallerySongAdapter().apply {
        setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? MVAudio
            if (item != null) selectSong(adapter, item)
        }
        addOnItemChildClickListener(R.id.ivPlay) { adapter, _, position ->
            val item = adapter.getItem(position) as? MVAudio
            if (item != null) toggleSong(adapter, item, position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = SolrozoGallerySearchSongFragmentBinding.inflate(inflater, parent, false)
        bindingHolder.set(b)
        b.ivBack.setOnClickListener {
            screenNavigator?.pop()
        }
        b.searchButton.onClick {
            val keyword = b.etSearch.text.toString()
            presenter.searchSong(keyword)

        }
        b.rvSonglist.adapter = songAdapter
        b.rvSonglist.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // More songs are requested only when at least 20 are listed and the last visible
                // row lies within the final nine. For example, with 20 songs, row 11 being visible
                // gives 11 > 10 and calls loadMoreSong.
                val size = getViewModel().songs.value?.size ?: 0
                if (size < 20) {
                    //只有第一页的才允许滚动加载
                    return
                }
                val layoutManager: LinearLayoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                if (lastVisibleItem > size - 10) {
                    presenter.loadMoreSong()
                }
            }
        })
        // Each list posted to the view model replaces the adapter contents.
        getViewModel().songs.observe(viewLifecycleOwner) {
            songAdapter.submitList(it)
        }
        return b.root
    }

    fun fitsSystemWindows(): Boolean {
        return true
    }

    fun statusBarColor(): Int? {
        return Color.parseColor("#0D0D13")
    }

    override fun shouldHideSystemUi(): Boolean {
        return false
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    fun selectSong(
        adapter: BaseQuickAdapter<*, *>,
        audioFile: MVAudio
    ) {
        // Clearing the playing mark and stopping playback before starting the gallery leaves no
        // preview running once a song is chosen.
        songAdapter.selectedPosition = -1
        presenter.stopPlayer()
        presenter.startGallery(audioFile)
        // supportModify is "true" only when modify is exactly true; a null value logs "false".
        StatUtils.logEvent(
            name = "gallery_select_song",
            params = mapOf(
                "supportModify" to ((audioFile.modify == true).toString()),
            )
        )
    }

    fun toggleSong(
        adapter: BaseQuickAdapter<*, *>,
        audioFile: MVAudio,
        position: Int
    ) {
        // Playback always stops first, so tapping the playing row again only stops it. For
        // example, with row 2 selected, tapping row 2 sets -1, while tapping row 5 plays that song
        // and selects 5.
        presenter.stopPlayer()
        if (position != songAdapter.selectedPosition) {
            presenter.playAudio(audioFile)
            songAdapter.selectedPosition = position
        } else {
            songAdapter.selectedPosition = -1
        }
        // A full refresh redraws both the previously selected row and the newly selected one.
        songAdapter.notifyDataSetChanged()
    }

    /**
     * Leaving the screen stops any preview and clears the mark, so no row shows as playing on
     * return.
     */
    override fun onPause() {
        super.onPause()
        presenter.stopPlayer()
        songAdapter.selectedPosition = -1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        songAdapter.selectedPosition = -1
        presenter.stopPlayer()
    }

}

/*
 * Lists the device's audio files on the song-import screen and sends a chosen file on to cropping.
 * Loading starts when an ImportPosition event with position 2 arrives. The presenter answers
 * through two callbacks: one returns the full list and one returns each item as it updates. Both
 * callbacks touch the adapter only while the view binding is bound. Songs are kept in the view
 * model, so a recreated view reuses them.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.media.MediaFile
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSongImportSongFragmentBinding

class ChooseSongImportSongFragment : BaseScreenFragment<ChooseSongImportSongArguments, ChooseSongImportSongViewModel, ChooseSongImportSongPresenter> () {

    /**
     * Results can arrive after the view is gone, so callbacks check isBound before reaching the
     * RecyclerView.
     */
    private val bindingHolder = ViewBindingHolder<SolrozoCreateChooseSongImportSongFragmentBinding>(this)

    fun loadAudios() {
        // A non-empty list means the songs were already loaded, so a repeated position-2 event
        // neither reloads nor shows the loading indicator.
        if (getViewModel().songs.isNotEmpty()) {
            return
        }
        showLoading()
        // The first callback delivers the whole list once. The second fires for each file whose
        // details update, and identifies the file by its index.
        presenter.load({ r ->
            hideLoading()
            try {
                if (bindingHolder.isBound) {
                    val adapter = bindingHolder.binding.songRecyclerView.adapter as ImportSongAdapter
                    // The presenter replaces the view model's list with a new instance, so the
                    // adapter must be handed the list explicitly. A failed result throws here and
                    // is shown through showError.
                    adapter.mediaFiles = r.getOrThrow()
                    adapter.notifyDataSetChanged()
                }
            } catch (e: Throwable) {
                showError(e)
            }
        }, { r ->
            try {
                if (bindingHolder.isBound) {
                    val adapter = bindingHolder.binding.songRecyclerView.adapter as ImportSongAdapter
                    val updatedMediaFile = r.getOrThrow()
                    // Only the row at the updated file's index is redrawn.
                    adapter.notifyItemChanged(updatedMediaFile.index)
                }
            } catch (e: Throwable) {}
        })
    }

    fun onMediaSelected(mediaFile: MediaFile) {

        // Durations are in milliseconds and both bounds are inclusive: 15000 is 15 s and 600000 is
        // 10 min. A 14999 ms clip gets the toast, while a 15000 ms clip goes to cropping.
        if (mediaFile.duration in 15000L..600000L) {
            presenter.cropAudio(mediaFile)
        } else {
            showToast("请选择大于等于15秒,小于等于10分钟的音频")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts for the fragment's whole life, not the view's, so an event can arrive
        // while no view exists. The isBound checks cover that case.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetPermissionSuccessEvent(event: ImportPosition) {
        // Any other position is ignored.
        if (event.position == 2) {
            loadAudios()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun isInsetsHandled(): Boolean {
        return false
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingHolder.set(SolrozoCreateChooseSongImportSongFragmentBinding.inflate(inflater, container, false))
        bindingHolder.binding.songRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter starts with whatever the view model already holds, so after view recreation
        // cached songs appear at once.
        val adapter = ImportSongAdapter(this, getViewModel().songs) { mediaFile ->
            onMediaSelected(mediaFile)
        }
        bindingHolder.binding.songRecyclerView.adapter = adapter
        return bindingHolder.binding.root
    }
}

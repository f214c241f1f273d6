/*
 * Lists local videos in a three-column grid and sends a chosen video of at least 15 seconds to the
 * crop screen. Loading starts only when an EventBus ImportPosition event with position 1 arrives,
 * and it is skipped when the view model already holds videos. The presenter answers through two
 * callbacks: one with the whole list, which replaces the adapter contents, and one for each
 * changed item, which refreshes that row.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.DisplayUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util2.TryResult
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.media.IndexedMediaFile
import tv.solrozo.components.media.MediaFile
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSongImportVideoFragmentBinding

class ChooseSongImportVideoFragment :
    BaseScreenFragment<ChooseSongImportVideoArguments,
            ChooseSongImportVideoViewModel,
            ChooseSongImportVideoPresenter>(),
    MediaFileSelectListener {

    /**
     * Callbacks test isBound before touching the binding, since presenter results can arrive when
     * no view is bound.
     */
    private val binder: ViewBindingHolder<SolrozoCreateChooseSongImportVideoFragmentBinding> =
        ViewBindingHolder(this)

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val solrozoCreateChooseSongImportVideoFragmentBinding =
            SolrozoCreateChooseSongImportVideoFragmentBinding.inflate(inflater, container, false)
        binder.set(solrozoCreateChooseSongImportVideoFragmentBinding)

        binder.binding.mediaList.layoutManager = GridLayoutManager(requireActivity(), 3)
        binder.binding.mediaList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Items in the first row of the 3-column grid get a larger top offset
                outRect.top = if (parent.getChildAdapterPosition(view) < 3) {
                    DisplayUtils.dpToPx(requireContext(), 16f)
                } else {
                    DisplayUtils.dpToPx(requireContext(), 11f)
                }
                // 5.5 dp on each side of every cell adds up to 11 dp between neighbouring columns,
                // matching the 11 dp top gap of later rows.
                outRect.left = DisplayUtils.dpToPx(requireContext(), 5.5f)
                outRect.right = DisplayUtils.dpToPx(requireContext(), 5.5f)
            }
        })
        val adapter = ImportVideoAdapter(this)
        adapter.listener = this
        // The adapter starts from the loaded videos, and loadVideos skips loading when that list
        // is not empty.
        adapter.mediaFiles = getViewModel().videoList
        binder.binding.mediaList.adapter = adapter

        return binder.binding.root
    }

    override fun onFileSelected(mediaFile: MediaFile) {
        // duration is compared in milliseconds: 14999 shows the toast and 15000 opens the crop
        // screen.
        if (mediaFile.duration < 15 * 1000) {
            showToast("请选择大于等于15秒的视频")
        } else {
            screenNavigator?.openWithArguments(
                ChooseSongImportVideoCropFragment::class.java,
                ChooseSongImportVideoCropArguments(mediaFile)
            )
        }
    }

    fun loadVideos() {
        if (!getViewModel().videoList.isEmpty()) {
            return
        }
        showLoading()
        // Loading is hidden before the try, so it clears on success and failure alike, and
        // getOrThrow turns a failed result into showError.
        presenter.load({ result: TryResult<*> ->
            hideLoading()
            try {
                if (binder.isBound) {
                    val adapter = binder.binding.mediaList.adapter as ImportVideoAdapter
                    adapter.mediaFiles.clear()
                    @Suppress("UNCHECKED_CAST")
                    adapter.mediaFiles.addAll(result.getOrThrow() as List<MediaFile>)
                    adapter.notifyDataSetChanged()
                }
            } catch (t: Throwable) {
                showError(t)
            }
        }, { result ->
            try {
                if (binder.isBound) {
                    val adapter = binder.binding.mediaList.adapter as ImportVideoAdapter
                    adapter.notifyItemChanged(
                        (result.getOrThrow() as IndexedMediaFile).index
                    )
                }
            } catch (_: Throwable) {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered here and unregistered in onDestroy, so events arrive for the whole fragment
        // lifetime, even while no view exists, which is why the load callbacks check isBound.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetPermissionSuccessEvent(event: ImportPosition) {
        // Events for any other position are ignored.
        if (event.position == 1) {
            loadVideos()
        }
    }

    override fun isInsetsHandled(): Boolean {
        return true
    }
}

/*
 * Shows online scene clips in a three-column grid, loads more as the user nears the end, and lets
 * the user pick clips into the view model's chooseMaterialData. There are two ways to pick a clip.
 * A plain item click hands the scene to the presenter's crop flow, and onResume later turns any
 * CropVideoResult into a Material while the view model holds a selectedScene. A toggle click
 * downloads the compressed clip and adds it uncropped. A submitted search or a crop-collect event
 * only sets needRefresh, and the reload happens in onCreateContentView the next time the view is
 * built.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.collection

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.modules.solrozo.create.choosematerial.online.SceneItem
import tv.solrozo.modules.solrozo.create.choosematerial.search.ChooseMaterialOnlineSearchArguments
import tv.solrozo.modules.solrozo.create.choosematerial.search.ChooseMaterialOnlineSearchFragment
import tv.solrozo.modules.solrozo.create.choosematerial.search.SearchQueryListener
import tv.solrozo.modules.solrozo.create.components.ResourceDownloader
import tv.solrozo.modules.solrozo.create.components.draft.model.Material
import tv.solrozo.modules.solrozo.create.components.draft.model.MaterialType
import tv.solrozo.modules.solrozo.create.crop.CropVideoFragment
import tv.solrozo.modules.solrozo.create.crop.CropVideoResult
import tv.solrozo.modules.solrozo.create.crop.CropVideoCollectEvent
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseMaterialCollectionFragmentBinding

class ChooseMaterialCollectionFragment : NoneArgumentsScreenFragment<ChooseMaterialCollectionViewModel, ChooseMaterialCollectionPresenter>(), SearchQueryListener {

    /**
     * Async and resume paths read bindingOrNull rather than binding because the view may not exist
     * when they run.
     */
    private val viewBindingHolder = ViewBindingHolder<SolrozoCreateChooseMaterialCollectionFragmentBinding>(this)

    override fun isInsetsHandled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is registered from onCreate until onDestroy rather than per view, so
        // crop-collect events still reach it while its view is torn down.
        EventBus.getDefault().register(this)
    }

    /**
     * The search itself does not run here; the stored keyword and flag are used on the next
     * onCreateContentView.
     */
    override fun onQuerySubmitted(query: String) {
        getViewModel().keyword = query
        getViewModel().needRefresh = true
    }

    override fun onResume() {
        super.onResume()
        val sceneItem = getViewModel().selectedScene
        if (sceneItem != null) {
            // A result is only read when a scene was selected beforehand, so a crop result is
            // never attached to the wrong scene.
            val cropVideoResult = getResultData(CropVideoFragment::class.java) as CropVideoResult?
            if (cropVideoResult != null) {
                // The rect is nullable; each of left, top, width and height becomes -1 when no
                // crop rect came back.
                val cropVideoResultCropInfoRect = cropVideoResult.cropInfo.rect
                // The duration falls back to the full video length when the crop has none: with
                // cropInfo.duration null and a 12.5 s video, both duration and videoDuration are
                // 12.5. The video's width and height are passed in two argument positions.
                val material = Material(
                    MaterialType.Video,
                    cropVideoResult.videoInfo.uri,
                    null,
                    sceneItem.scene.logoUrl,
                    cropVideoResult.cropInfo.rotate,
                    cropVideoResultCropInfoRect?.left ?: -1,
                    cropVideoResultCropInfoRect?.top ?: -1,
                    cropVideoResultCropInfoRect?.width ?: -1,
                    cropVideoResultCropInfoRect?.height ?: -1,
                    cropVideoResult.cropInfo.start,
                    cropVideoResult.cropInfo.end,
                    cropVideoResult.cropInfo.duration?.toDouble() ?: cropVideoResult.videoInfo.duration,
                    cropVideoResult.videoInfo.duration,
                    sceneItem.scene.toMaterialSceneInfo(),
                    cropVideoResult.videoInfo.width,
                    cropVideoResult.videoInfo.height,
                    true,
                    cropVideoResult.videoInfo.width,
                    cropVideoResult.videoInfo.height
                )
                getViewModel().chooseMaterialData.addMaterial(material)
                viewBindingHolder.bindingOrNull?.mediaList?.adapter?.notifyDataSetChanged()
            }
        }
        // The selection is cleared even when no result came back, so a cancelled crop is not
        // picked up again on a later resume.
        getViewModel().selectedScene = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCropVideoCollectEvent(event: CropVideoCollectEvent) {
        // This only sets the flag; the reload runs when onCreateContentView next sees needRefresh.
        getViewModel().needRefresh = true
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBindingHolder.set(SolrozoCreateChooseMaterialCollectionFragmentBinding.inflate(inflater, container, false))

        val fragment = this
        val gridLayoutManager = GridLayoutManager(requireContext(), 3, GridLayoutManager.VERTICAL, false)
        val mediaAdapter = ChooseMaterialCollectionAdapter(this)
        viewBindingHolder.binding.mediaList.layoutManager = gridLayoutManager
        viewBindingHolder.binding.mediaList.adapter = mediaAdapter
        viewBindingHolder.binding.mediaList.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val currentDatas = getViewModel().scenes.value
                if (currentDatas == null || currentDatas.isEmpty()) return
                // Paging fires while the last visible item is within ten of the end: with 30
                // scenes, a lastPos of 21 (greater than 20) calls loadMoreScene. It is called on
                // every scroll callback past that point, not just once.
                val lastPos = gridLayoutManager.findLastVisibleItemPosition()
                if (lastPos > currentDatas.size - 10) presenter.loadMoreScene()
            }
        })
        viewBindingHolder.binding.searchContainer.setOnClickListener {
            // The callback hands this fragment to the search screen as its listener, which is how
            // onQuerySubmitted gets called.
            screenNavigator?.openWithArguments(ChooseMaterialOnlineSearchFragment::class.java, ChooseMaterialOnlineSearchArguments(), false) {
                (it as ChooseMaterialOnlineSearchFragment).searchListener = fragment
            }
        }

        // A reload happens when it is flagged or when nothing is loaded yet. A non-empty keyword
        // searches, otherwise the list refreshes, and either way the grid scrolls to the top when
        // the load completes. The flag is cleared right away, not after the load finishes.
        if (getViewModel().needRefresh || getViewModel().scenes.value.isNullOrEmpty()) {
            if (getViewModel().keyword.isNotEmpty()) {
                presenter.searchScene { gridLayoutManager.scrollToPosition(0) }
            } else {
                presenter.refreshScene { gridLayoutManager.scrollToPosition(0) }
            }
            getViewModel().needRefresh = false
        }

        viewBindingHolder.binding.searchTextView.text = getViewModel().keyword

        getViewModel().scenes.observe(viewLifecycleOwner) {
            setMediaList(it)
        }
        // The current value is applied at once so the grid is filled before the observer is first
        // delivered.
        getViewModel().scenes.value?.let { setMediaList(it) }
        return viewBindingHolder.binding.root
    }

    private fun setMediaList(medias: List<SceneItem>) {
        val adapter = viewBindingHolder.binding.mediaList.adapter as ChooseMaterialCollectionAdapter
        // The list is copied, so the adapter never holds the view model's own list instance.
        adapter.scenes = medias.toMutableList()
        adapter.notifyDataSetChanged()
    }

    fun shouldInterceptNavigation(): Boolean {
        return false
    }

    fun isSelected(adapter: ChooseMaterialCollectionAdapter, sceneItem: SceneItem): Boolean {
        // A scene counts as selected when its compressed file's Uri is in chooseMaterialData; that
        // Uri is the identity for every check and removal below.
        val uri = Uri.fromFile(sceneItem.scene.compressFile)
        return getViewModel().chooseMaterialData.hasMaterial(uri)
    }

    /**
     * A second click deselects the scene. Otherwise, if isAddMaterial allows another pick, the
     * scene goes to the presenter's crop flow; otherwise a toast about the per-batch limit is
     * shown.
     */
    fun onItemClick(adapter: ChooseMaterialCollectionAdapter, sceneItem: SceneItem) {
        val uri = Uri.fromFile(sceneItem.scene.compressFile)
        if (getViewModel().chooseMaterialData.hasMaterial(uri)) {
            getViewModel().chooseMaterialData.removeMaterial(uri)
            adapter.notifyDataSetChanged()
        } else {
            if (getViewModel().chooseMaterialData.isAddMaterial()) {
                presenter.cropScene(sceneItem, uri)
            } else {
                showToast("一次最多添加3个素材")
            }
        }
    }

    /**
     * This works like onItemClick, but it adds the scene without cropping. The Material takes the
     * scene's own duration and size, and the crop arguments are left out.
     */
    fun onItemToggleClick(adapter: ChooseMaterialCollectionAdapter, sceneItem: SceneItem) {
        val uri = Uri.fromFile(sceneItem.scene.compressFile)
        if (getViewModel().chooseMaterialData.hasMaterial(uri)) {
            getViewModel().chooseMaterialData.removeMaterial(uri)
            adapter.notifyDataSetChanged()
        } else {
            if (getViewModel().chooseMaterialData.isAddMaterial()) {
                // The coroutine runs in viewModelScope, so it can finish after this fragment's
                // view is gone.
                getViewModel().viewModelScope.launch {
                    try {
                        showLoading()
                        val url = UrlResolver.getCdnUrl(sceneItem.scene.compressPath)
                        // The clip is downloaded into compressFile, the same file whose Uri
                        // identifies the selection.
                        ResourceDownloader.downloadResource(url, sceneItem.scene.compressFile)

                        val material = Material(
                            MaterialType.Video,
                            uri,
                            null,
                            sceneItem.scene.logoUrl,
                            duration = sceneItem.scene.duration,
                            videoDuration = sceneItem.scene.duration,
                            scene = sceneItem.scene.toMaterialSceneInfo(),
                            width = sceneItem.scene.width,
                            height = sceneItem.scene.height,
                            sandBox = true,
                            videoWidth = sceneItem.scene.width,
                            videoHeight = sceneItem.scene.height
                        )
                        // The selection is changed and the adapter notified on the main thread.
                        withContext(Dispatchers.Main) {
                            getViewModel().chooseMaterialData.addMaterial(material)
                            viewBindingHolder.bindingOrNull?.mediaList?.adapter?.notifyDataSetChanged()
                        }
                    } catch (_: Throwable) {
                        // a failed download adds nothing; the loading state is cleared below
                    } finally {
                        // The loading state is cleared on the main thread whether the download
                        // succeeded or threw.
                        withContext(Dispatchers.Main) {
                            hideLoading()
                        }
                    }
                }
            } else {
                showToast("一次最多添加3个素材")
            }
        }
    }
}

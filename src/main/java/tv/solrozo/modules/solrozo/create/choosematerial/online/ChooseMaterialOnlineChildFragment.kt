/*
 * Shows one tab of an online material chooser: a three-column grid of scenes and, for the All type
 * only, a two-row tag bar (category names, then that category's child tags). A tag tap stores
 * categoryName and categoryTag in the view model, and searchWithTag copies the tag into keyword
 * and asks the presenter for a face or normal search. When a search finishes, the callback gets
 * the tab title and totalCount. A tap on a scene goes to presenter.toggleCropSceneItem, and on
 * resume a crop result for the stored sceneItem becomes a Material in chooseMaterialData. The view
 * model outlives the view and keeps the keyword, the tags and the tag-row scroll position, which
 * onDestroyView saves and updateTagList restores.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.solrozo.create.components.draft.model.Material
import tv.solrozo.modules.solrozo.create.components.draft.model.MaterialType
import tv.solrozo.modules.solrozo.create.crop.CropVideoFragment
import tv.solrozo.modules.solrozo.create.crop.CropVideoResult
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseMaterialOnlineChildFragmentBinding

class ChooseMaterialOnlineChildFragment : BaseScreenFragment<ChooseMaterialOnlineChildArguments, ChooseMaterialOnlineChildViewModel, ChooseMaterialOnlineChildPresenter>() {

    private val bindingHolder = ViewBindingHolder<SolrozoCreateChooseMaterialOnlineChildFragmentBinding>(this)

    var callback: ChooseMaterialOnlineCallback? = null

    fun getFullScreen(): Boolean = false

    /**
     * A scene counts as selected when chooseMaterialData.hasMaterial accepts the file Uri of the
     * scene's compressFile; the adapter argument is not used.
     */
    fun isSceneSelected(adapter: ChooseMaterialOnlineVideoAdapter, scene: SceneItem): Boolean {
        val uri = Uri.fromFile(scene.scene.compressFile)
        return getViewModel().chooseMaterialData.hasMaterial(uri)
    }

    fun isTagSelected(tag: String): Boolean {
        return getViewModel().categoryTag == tag
    }

    /**
     * A tap goes to toggleCropSceneItem, while a long press (below) goes to toggleSceneItem
     * instead.
     */
    fun onSceneClick(adapter: ChooseMaterialOnlineVideoAdapter, scene: SceneItem) {
        presenter.toggleCropSceneItem(scene)
    }

    fun onSceneLongClick(adapter: ChooseMaterialOnlineVideoAdapter, scene: SceneItem) {
        presenter.toggleSceneItem(scene)
    }

    /**
     * isChild tells the child-tag row (true) apart from the category-name row (false).
     */
    fun onTagSelected(adapter: ChooseMaterialTagAdapter, isChild: Boolean, tag: String) {
        val self = this
        // Redrawing the whole row lets isTagSelected move the highlight to the new tag before the
        // search starts.
        if (isChild) {
            getViewModel().categoryTag = tag
            adapter.notifyDataSetChanged()
            searchWithTag()
        } else {
            // Only categories with children can match, because updateTagList leaves childless ones
            // out of the first row.
            getViewModel().tagList.value?.forEach { item: CategoryTagBean ->
                if (item.name == tag && item.child.isNotEmpty()) {
                    bindingHolder.binding.preImageView.visibility = View.VISIBLE
                    bindingHolder.binding.tagList.visibility = View.INVISIBLE
                    bindingHolder.binding.tagChildList.visibility = View.VISIBLE
                    // Opening a different category clears the tag so the first child is picked
                    // below; reopening the same one keeps the old tag and runs no search. Example:
                    // with A/a2 chosen, tapping A keeps a2, and tapping B ends with B's first
                    // child and a search.
                    if (getViewModel().categoryName != tag) {
                        getViewModel().categoryName = tag
                        getViewModel().categoryTag = ""
                    }
                    // The child row's adapter is reused when one exists, and only its tag list is
                    // replaced.
                    val chooseMaterialTagAdapter = bindingHolder.binding.tagChildList.adapter as? ChooseMaterialTagAdapter
                    if (chooseMaterialTagAdapter == null) {
                        bindingHolder.binding.tagChildList.adapter = ChooseMaterialTagAdapter(self, isChild = true, tags = item.child.map { it.tag })
                    } else {
                        chooseMaterialTagAdapter.tags = item.child.map{ it.tag }
                        chooseMaterialTagAdapter.notifyDataSetChanged()
                    }
                    (bindingHolder.binding.tagChildList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
                    if (getViewModel().categoryTag.isNullOrEmpty()) {
                        getViewModel().categoryTag = item.child[0].tag
                        searchWithTag()
                    }
                }
            }
        }
    }

    /**
     * The child is found by categoryName, then categoryTag. If either is missing, keyword is still
     * overwritten, but no search runs and the tab title is left unchanged.
     */
    fun searchWithTag() {
        getViewModel().keyword = getViewModel().categoryTag
        val child = getViewModel().tagList.value?.find {

            it.name == getViewModel().categoryName
        }?.child?.find {
            it.tag == getViewModel().categoryTag
        }

        if (child == null) {
            return
        }

        callback?.setTabTitle(this, getViewModel().arguments.type, getViewModel().categoryTag)


        // Face children pass their param's face_type through faceTypes before searchFaceScene.
        // Both branches scroll the grid to the top and report totalCount once the presenter calls
        // back.
        if (child.type == "face") {
            getViewModel().faceTypes = child.param?.face_type
            presenter.searchFaceScene {
                bindingHolder.binding.mediaList.layoutManager?.let {
                    (it as? GridLayoutManager)?.scrollToPositionWithOffset(0, 0)
                }
                callback?.onTabSelected(this, getViewModel().arguments.type, getViewModel().totalCount)
            }
            return
        }
        presenter.searchScene {
            bindingHolder.binding.mediaList.layoutManager?.let {
                (it as? GridLayoutManager)?.scrollToPositionWithOffset(0, 0)
            }
            callback?.onTabSelected(this, getViewModel().arguments.type, getViewModel().totalCount)
        }
    }

    /**
     * Only the All type with a non-empty list shows the tag bar; otherwise the container is GONE.
     * Layout managers and adapters are rebuilt on every tagList emission.
     */
    fun updateTagList(categoryList: List<CategoryTagBean>) {
        if (getViewModel().arguments.type == ChooseMaterialOnlineChildType.All && categoryList.isNotEmpty()) {
            bindingHolder.binding.tagContainer.visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            val layoutManagerForChild = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            bindingHolder.binding.tagList.layoutManager = layoutManager
            bindingHolder.binding.tagChildList.layoutManager = layoutManagerForChild
            val tagArrays = ArrayList<String>()
            categoryList.forEach {
                if (it.child.isNotEmpty()) {
                    tagArrays.add(it.name)
                }
            }
            bindingHolder.binding.tagList.adapter = ChooseMaterialTagAdapter(this, false, tagArrays)
            // A saved name and tag mean the view was rebuilt inside a category, so the child row
            // is restored. lastTagPosition and lastTagPadding belong to whichever row
            // onDestroyView saw on screen.
            if (getViewModel().categoryName.isNotEmpty() && getViewModel().categoryTag.isNotEmpty()) {
                bindingHolder.binding.preImageView.visibility = View.VISIBLE
                bindingHolder.binding.tagList.visibility = View.INVISIBLE
                bindingHolder.binding.tagChildList.visibility = View.VISIBLE
                // If several categories share the name, findLast makes the last one win.
                val item = categoryList.findLast { bean -> bean.name == getViewModel().categoryName }
                item?.child?.let {
                    bindingHolder.binding.tagChildList.adapter = ChooseMaterialTagAdapter(this, isChild = true, tags = it.map { bean -> bean.tag })
                    layoutManagerForChild.scrollToPositionWithOffset(getViewModel().lastTagPosition, getViewModel().lastTagPadding)
                }
            } else {
                bindingHolder.binding.preImageView.visibility = View.INVISIBLE
                bindingHolder.binding.tagList.visibility = View.VISIBLE
                bindingHolder.binding.tagChildList.visibility = View.INVISIBLE
                layoutManager.scrollToPositionWithOffset(getViewModel().lastTagPosition, getViewModel().lastTagPadding)
            }
        } else {
            bindingHolder.binding.tagContainer.visibility = View.GONE
        }
    }

    /**
     * A null result from getResultData means there is nothing to add.
     */
    override fun onResume() {
        super.onResume()
        // Only the page whose scene opened the crop screen takes its result: the local tab and the other pages wait for one too.
        if (getViewModel().sceneItem != null) (getResultData(CropVideoFragment::class.java) as CropVideoResult?)?.let { addCroppedMaterial(it) }
    }


    /**
     * Any crop rect field that is missing becomes -1 for x, y, w and h, and a crop with no
     * duration falls back to the full video duration. The thumbnail and scene info come from the
     * online scene, not from the crop.
     */
    private fun addCroppedMaterial(result: CropVideoResult) {
        val scene = getViewModel().sceneItem ?: return
        val rect = result.cropInfo.rect
        val material = Material(
            type = MaterialType.Video,
            uri = result.videoInfo.uri,
            extName = null,
            thumbnail = scene.scene.logoUrl,
            duration = result.cropInfo.duration ?: result.videoInfo.duration,
            videoDuration = result.videoInfo.duration,
            rotate = result.cropInfo.rotate,
            x = rect?.left ?: -1,
            y = rect?.top ?: -1,
            w = rect?.width ?: -1,
            h = rect?.height ?: -1,
            start = result.cropInfo.start,
            end = result.cropInfo.end,
            videoWidth = result.videoInfo.width,
            videoHeight = result.videoInfo.height,
            width = result.videoInfo.width,
            height = result.videoInfo.height,
            scene = scene.scene.toMaterialSceneInfo(),
            sandBox = true,
            is_face = scene.scene.isFace,
            face_type = scene.scene.faceType,
        )
        getViewModel().chooseMaterialData.addMaterial(material)
        // bindingOrNull skips the redraw when no view is bound.
        bindingHolder.bindingOrNull?.mediaList?.adapter?.notifyDataSetChanged()
        // Clearing sceneItem makes later onResume calls skip the result, so the same crop is not
        // added twice.
        getViewModel().sceneItem = null
    }


    /**
     * Only the rows are switched; the chosen categoryName and categoryTag stay in the view model.
     */
    private fun onPreImageClick(view: View) {
        bindingHolder.binding.preImageView.visibility = View.INVISIBLE
        bindingHolder.binding.tagChildList.visibility = View.INVISIBLE
        bindingHolder.binding.tagList.visibility = View.VISIBLE
    }

    private fun updateMediaAdapter(data: List<SceneItem>) {
        // This cast relies on onCreateContentView having installed this adapter type.
        val adapter = bindingHolder.binding.mediaList.adapter as ChooseMaterialOnlineVideoAdapter
        adapter.scenes = data
        adapter.notifyDataSetChanged()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val self = this
        bindingHolder.set(SolrozoCreateChooseMaterialOnlineChildFragmentBinding.inflate(inflater, container, false))
        bindingHolder.binding.mediaList.layoutManager = GridLayoutManager(requireContext(), 3, LinearLayoutManager.VERTICAL, false)
        bindingHolder.binding.mediaList.adapter = ChooseMaterialOnlineVideoAdapter(self)

        bindingHolder.binding.mediaList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Paging starts only at ten or more items, when the last visible position passes
                // size minus ten. Example: with 30 scenes, position 21 triggers loadMoreScene (21
                // > 20) but 20 does not.
                val data = getViewModel().sceneList.value ?: return

                if (data.isEmpty() || data.size < 10) {
                    return
                }

                val manager =
                    bindingHolder.binding.mediaList.layoutManager as GridLayoutManager
                val lastPosition = manager.findLastVisibleItemPosition()
                if (lastPosition > data.size - 10) {
                    presenter.loadMoreScene()
                }
            }
        })

        // Data already held by the view model is shown at once, without waiting for the observer.
        val data = getViewModel().sceneList.value
        if (data != null) {
            updateMediaAdapter(data)
        }

        // If the tab title equals the current keyword and scenes exist, they are kept. A non-empty
        // title searches with it and clears the category. Otherwise everything is cleared and
        // refreshed. onTabSelected fires now with the old count and again when the load finishes.
        callback?.let { callback ->
            val initTag = callback.getTabTitle(self, getViewModel().arguments.type)
            if (getViewModel().keyword == initTag && data != null && data.isNotEmpty()) {
                // scenes for this tag are already loaded
            } else if (initTag.isNotEmpty()) {
                getViewModel().keyword = initTag
                getViewModel().categoryName = ""
                getViewModel().categoryTag = ""
                presenter.searchScene {
                    (bindingHolder.binding.mediaList.layoutManager as GridLayoutManager).scrollToPositionWithOffset(0, 0)
                    callback.onTabSelected(self, getViewModel().arguments.type, getViewModel().totalCount)
                }
            } else {
                getViewModel().keyword = ""
                getViewModel().categoryName = ""
                getViewModel().categoryTag = ""
                presenter.refreshScene {
                    (bindingHolder.binding.mediaList.layoutManager as GridLayoutManager).scrollToPositionWithOffset(0, 0)
                    callback.onTabSelected(self, getViewModel().arguments.type, getViewModel().totalCount)
                }
            }
            callback.onTabSelected(self, getViewModel().arguments.type, getViewModel().totalCount)
        }

        bindingHolder.binding.preImageView.setOnClickListener(::onPreImageClick)

        // FunctionObserver lets method references act as LiveData observers tied to the view
        // lifecycle.
        getViewModel().sceneList.observe(viewLifecycleOwner, FunctionObserver(::updateMediaAdapter))


        // Each grid bind rereads selection through isSceneSelected, so a full redraw is enough.
        getViewModel().selectionChanged.observe(viewLifecycleOwner, FunctionObserver {
            bindingHolder
                .bindingOrNull
                ?.mediaList
                ?.adapter
                ?.notifyDataSetChanged()
        })


        getViewModel().tagList.observe(viewLifecycleOwner, FunctionObserver(::updateTagList))

        // Categories are requested on every view creation, after all observers are attached.
        presenter.loadCategory()

        return bindingHolder.binding.root
    }

    /**
     * Stores the first visible index of the row on screen and its left edge in pixels (0 if its
     * holder is not found). This must run before super.onDestroyView while the binding is still
     * available.
     */
    override fun onDestroyView() {
        if (getViewModel().arguments.type == ChooseMaterialOnlineChildType.All) {
            val manager: LinearLayoutManager?
            if (getViewModel().categoryName.isNotEmpty() && getViewModel().categoryTag.isNotEmpty()) {
                manager = bindingHolder.binding.tagChildList.layoutManager as? LinearLayoutManager
                getViewModel().lastTagPosition = manager?.findFirstVisibleItemPosition() ?: 0
                getViewModel().lastTagPadding = bindingHolder.binding.tagChildList.findViewHolderForAdapterPosition(getViewModel().lastTagPosition)?.itemView?.left ?: 0
            } else {
                manager = bindingHolder.binding.tagList.layoutManager as? LinearLayoutManager
                getViewModel().lastTagPosition = manager?.findFirstVisibleItemPosition() ?: 0
                getViewModel().lastTagPadding =  bindingHolder.binding.tagList.findViewHolderForAdapterPosition(getViewModel().lastTagPosition)?.itemView?.left ?: 0
            }
        }
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}

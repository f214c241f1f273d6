package tv.solrozo.components.ui.video.player

import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentBehavior
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.libraries.R
import tv.solrozo.modules.solrozo.databinding.SolrozoSceneWorkMaterialFragmentBinding
import tv.solrozo.modules.solrozo.scene.MaterialCollectedEvent
import tv.solrozo.modules.solrozo.scene.UserMaterial
import tv.solrozo.modules.solrozo.scene.UserSingleMaterialFragment

class WorkMaterialFragment : BaseScreenFragment<WorkMaterialArguments, WorkMaterialViewModel, WorkMaterialPresenter>(),
    FragmentBehavior, ItemDeletePolicy {
    private val binder = ViewBindingHolder<SolrozoSceneWorkMaterialFragmentBinding>(this)

    /**
     * This fragment is handed to the player pager as its item policy, and it refuses every
     * position.
     */
    override fun canSelectItem(position: Int): Boolean {
        return false
    }

    private fun onBackClick(view:View) {
        navigateBack()
    }

    private fun onUserInfoClick(view:View) {
        val viewModel = requireViewModel() as WorkMaterialViewModel
        // Without a user the button does nothing.
        val user = viewModel.arguments().user ?: return
        val jsonObject = buildJsonObject {
            put("userId", JsonPrimitive(user.id))
            put("userName", JsonPrimitive(user.name))
            put("userImage", JsonPrimitive(user.icon))
        }
        ScreenRouter.instance.open("main", "user/info", jsonObject.toString())
    }

    /**
     * The position indexes the scene list; the pager is keyed by these class names rather than
     * handed the list.
     */
    internal fun openScenePlayer(adapter: SceneAdapter, position: Int) {
        val activity = findNavigator() ?: return
        val scopedId = WorkMaterialFragment::class.qualifiedName!!
        val scopedDataId = WorkSceneScopedData::class.qualifiedName!!
        val materialId = UserSingleMaterialFragment::class.qualifiedName!!
        activity.push(VideoPlayerViewPagerFragment::class.java,
            VideoPlayerViewPagerArguments(scopedId, scopedDataId, materialId, position), true) {
            it.setItemPolicy(this@WorkMaterialFragment)
        }
    }

    /**
     * This replaces the whole list and redraws every cell, with no per-item diffing.
     */
    internal fun showScenes(sceneList: List<UserMaterial>) {
        val adapter = binder.requireBinding().sceneList.adapter as SceneAdapter
        adapter.setSceneList(sceneList)
        adapter.notifyDataSetChanged()
    }

    /**
     * Runs off the main thread; it flips the matching item in place and posts no new list, so
     * nothing here forces a redraw.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onCollectEvent(e: MaterialCollectedEvent) {
        val viewModel = requireViewModel() as WorkMaterialViewModel
        viewModel.sceneLiveData.value?.firstOrNull {
            it.id == e.materialId
        }?.setCollected(e.isCollected)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole life, not just its view's, so events still land
        // while the view is destroyed; the handler therefore touches only the view model.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SolrozoSceneWorkMaterialFragmentBinding.inflate(inflater, container, false)
        binder.setBinding(binding)
        ViewUtils.setCornerRadiusDp(binder.requireBinding().coverImageView, 4f, requireContext())

        // Three columns, scrolling vertically.
        val layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        binder.requireBinding().sceneList.layoutManager = layoutManager
        binder.requireBinding().sceneList.adapter = SceneAdapter(this)

        binder.requireBinding().topBar.setLeftIcon(R.drawable.ui_navigation_bar_back_white)
        binder.requireBinding().topBar.setLeftIconOnClickListener{ onBackClick(it) }

        // RenderEffect exists only from API 31; older devices show the background unblurred.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            binder.requireBinding().backgroundImageView.setRenderEffect(
                RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.MIRROR)
            )
        }
        getRequestManager(this)
            .load((requireViewModel() as WorkMaterialViewModel).arguments().coverUrl)
            .into(binder.requireBinding().backgroundImageView)
        getRequestManager(this)
            .load((requireViewModel() as WorkMaterialViewModel).arguments().coverUrl)
            .placeholder(tv.solrozo.components.R.drawable.components_default_icon)
            .into(binder.requireBinding().coverImageView)

        getRequestManager(this)
            .load((requireViewModel() as WorkMaterialViewModel).arguments().user?.icon)
            .placeholder(tv.solrozo.components.R.drawable.components_default_icon)
            .into(binder.requireBinding().userIconImageView)

        // With no user, the name is blank.
        binder.requireBinding().userNameTextView.text = (requireViewModel() as WorkMaterialViewModel).arguments().user?.name ?: ""

        binder.requireBinding().titleTextView.text = (requireViewModel() as WorkMaterialViewModel).arguments().title

        val viewModel = requireViewModel() as WorkMaterialViewModel
        val list = viewModel.sceneLiveData.value
        // A list held by the view model, for example across view recreation, is shown without
        // refetching; an empty one refetches every time.
        if (list == null || list.isEmpty()) {
            (requirePresenter() as WorkMaterialPresenter).reloadData()
        }
        else {
            showScenes(list)
        }

        binder.requireBinding().userInfoButton.setOnClickListener{
            onUserInfoClick(it)
        }

        (requireViewModel() as WorkMaterialViewModel).sceneLiveData.observe(viewLifecycleOwner) {
            this.showScenes(it)
        }

        return binder.requireBinding().root
    }

}

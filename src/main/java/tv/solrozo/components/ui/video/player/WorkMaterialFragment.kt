/*
 * Shows one work's cover, title and optional user above a three-column grid of its scenes. The
 * scene list lives in the view model's LiveData. When the view is built, a missing or empty list
 * asks the presenter to reload, and a cached list is shown at once; later values arrive through an
 * observer. Tapping a scene opens the video pager and passes this fragment as its delete policy,
 * which refuses every position. EventBus registration lasts from onCreate to onDestroy, so
 * collection events change the cached scene items in place.
 */
package tv.solrozo.components.ui.video.player

import tv.solrozo.libraries.utils.setRoundedCorners
import tv.solrozo.libraries.utils.DisplayUtils
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
     * Every position is refused, so the pager opened from this screen never deletes a scene.
     */
    override fun canDelete(position: Int): Boolean {
        return false
    }

    private fun onBackClick() {
        screenNavigator?.pop()
    }

    private fun onUserInfoClick(view:View) {
        // Without a user in the arguments the click does nothing.
        val user = getViewModel().arguments.user ?: return
        val jsonObject = buildJsonObject {
            put("userId", JsonPrimitive(user.id))
            put("userName", JsonPrimitive(user.name))
            put("userImage", JsonPrimitive(user.icon))
        }
        // The user's id, name and icon travel as a JSON string to the "user/info" page of "main".
        ScreenRouter.openPage("main", "user/info", jsonObject.toString())
    }

    /**
     * Nothing happens when there is no navigator.
     */
    internal fun openScenePlayer(adapter: SceneAdapter, position: Int) {
        val activity = screenNavigator ?: return
        val scopedId = WorkMaterialFragment::class.qualifiedName!!
        val scopedDataId = WorkSceneScopedData::class.qualifiedName!!
        val materialId = UserSingleMaterialFragment::class.qualifiedName!!
        // The pager receives qualified class names as identifiers plus the tapped position, and
        // this fragment is attached as its delete policy once the pager instance exists.
        activity.openWithArguments(VideoPlayerViewPagerFragment::class.java,
            VideoPlayerViewPagerArguments(scopedId, scopedDataId, materialId, position), true) {
            (it as VideoPlayerViewPagerFragment).setItemDeletePolicy(this@WorkMaterialFragment)
        }
    }

    internal fun showScenes(sceneList: List<UserMaterial>) {
        // The cast requires the SceneAdapter set in onCreateContentView. The whole list is
        // replaced and every item is redrawn.
        val adapter = binder.binding.sceneList.adapter as SceneAdapter
        adapter.sceneList = sceneList
        adapter.notifyDataSetChanged()
    }

    /**
     * This runs on a background thread and only sets the flag on the first item with the matching
     * id. It posts no new LiveData value, so the grid is not redrawn here. Nothing happens when
     * the list is not loaded.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onCollectEvent(e: MaterialCollectedEvent) {
        getViewModel().sceneLiveData.value?.firstOrNull {
            it.id == e.materialId
        }?.collected = e.collected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairing this with unregister in onDestroy keeps events arriving while the view is
        // destroyed but the fragment still exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun isInsetsHandled(): Boolean {
        return true
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SolrozoSceneWorkMaterialFragmentBinding.inflate(inflater, container, false)
        binder.set(binding)
        // The 4 dp corner radius is converted to pixels for the current display.
        setRoundedCorners(binder.binding.coverImageView, DisplayUtils.dpToPx(requireContext(), 4f))

        val layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        binder.binding.sceneList.layoutManager = layoutManager
        binder.binding.sceneList.adapter = SceneAdapter(this)

        binder.binding.topBar.setLeftIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ui_navigation_bar_back_white))
        binder.binding.topBar.setLeftIconOnClickListener{ onBackClick() }

        // The blur applies only on API 31 and later with radius 20 on both axes and mirrored
        // edges. Older devices show the background sharp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            binder.binding.backgroundImageView.setRenderEffect(
                RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.MIRROR)
            )
        }
        // The same cover URL is loaded twice: once as the blurred background with no placeholder,
        // and once into the cover with the default icon as placeholder.
        getRequestManager()
            .load(getViewModel().arguments.coverUrl)
            .into(binder.binding.backgroundImageView)
        getRequestManager()
            .load(getViewModel().arguments.coverUrl)
            .placeholder(tv.solrozo.components.R.drawable.components_default_icon)
            .into(binder.binding.coverImageView)

        getRequestManager()
            .load(getViewModel().arguments.user?.icon)
            .placeholder(tv.solrozo.components.R.drawable.components_default_icon)
            .into(binder.binding.userIconImageView)

        // A missing user gives an empty name.
        binder.binding.userNameTextView.text = getViewModel().arguments.user?.name ?: ""

        binder.binding.titleTextView.text = getViewModel().arguments.title

        val list = getViewModel().sceneLiveData.value
        // A null or empty list triggers a reload, and its result arrives through the observer
        // below. A cached list, for example after the view is recreated, is shown without a
        // reload.
        if (list == null || list.isEmpty()) {
            presenter.reloadData()
        }
        else {
            showScenes(list)
        }

        binder.binding.userInfoButton.setOnClickListener{
            onUserInfoClick(it)
        }

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. It
        // also receives the current value, so a cached list is shown a second time.
        getViewModel().sceneLiveData.observe(viewLifecycleOwner) {
            this.showScenes(it)
        }

        return binder.binding.root
    }

}

/*
 * Hosts the material-picking screen: a bottom tab bar switches between three child fragments
 * (local, collection, online) sharing one container, and a confirm button hands the chosen
 * materials back to the caller. The selected tab lives in the view model's LiveData; click
 * handlers write it, and one observer drives showTab, which updates the indicator and shows one
 * child while hiding the other two. onArgumentsReady must run before any tab is shown, because the
 * local child's holder is created there. Confirming runs presenter processing on a dedicated
 * background thread, then delivers the result and pops on the UI thread.
 */
package tv.solrozo.modules.solrozo.create.choosematerial

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.solrozo.base.R
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentBehavior
import tv.solrozo.base.screen.FragmentHolder
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.solrozo.R as AppR
import tv.solrozo.modules.solrozo.create.choosematerial.collection.ChooseMaterialCollectionFragment
import tv.solrozo.modules.solrozo.create.choosematerial.local.ChooseMaterialLocalArguments
import tv.solrozo.modules.solrozo.create.choosematerial.local.ChooseMaterialLocalFragment
import tv.solrozo.modules.solrozo.create.choosematerial.local.ChooseMaterialLocalTab
import tv.solrozo.modules.solrozo.create.choosematerial.online.ChooseMaterialOnlineFragment
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseMaterialFragmentBinding
import tv.solrozo.renderer.Renderer
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.ViewUtils

class ChooseMaterialFragment :
    BaseScreenFragment<ChooseMaterialArguments, ChooseMaterialViewModel, ChooseMaterialPresenter>(),
    FragmentBehavior {

    private lateinit var localFragmentWrapper: FragmentHolder<ChooseMaterialLocalFragment>

    /**
     * The collection and online children get no arguments; the local child gets its own holder in
     * onArgumentsReady because its arguments depend on the requested tab.
     */
    private val collectionFragment = FragmentHolder(this, AppR.id.fragment_container, ChooseMaterialCollectionFragment::class.java, null)

    private val onlineFragment = FragmentHolder(this, AppR.id.fragment_container, ChooseMaterialOnlineFragment::class.java, null)

    private val bindingHolder = ViewBindingHolder<SolrozoCreateChooseMaterialFragmentBinding>(this)

    /**
     * Dedicated looper thread, started at construction, that runs the confirm-time material
     * processing off the UI thread; it is quit in onDestroy.
     */
    private val transcodeThread = HandlerThread("Transcode", Process.THREAD_PRIORITY_URGENT_AUDIO).apply { start() }
    private val transcodeHandler = Handler(transcodeThread.looper)

    fun isBehaviorEnabled(): Boolean = false

    override fun onArgumentsReady(arguments: ChooseMaterialArguments) {
        super.onArgumentsReady(arguments)
        localFragmentWrapper = FragmentHolder(
            this, AppR.id.fragment_container, ChooseMaterialLocalFragment::class.java,
            ChooseMaterialLocalArguments(
                when (arguments.tab) {
                    // Requesting the Local tab opens the local picker on photos; any other
                    // requested tab makes it start on videos.
                    ChooseMaterialTab.Local -> ChooseMaterialLocalTab.Photo
                    else -> ChooseMaterialLocalTab.Video
                }
            ).toJsonString()
        )
    }

    private fun updateTabIndicator(selectedButton: Button) {
        val binding = bindingHolder.binding
        if (selectedButton == binding.bottomTabbar.localTab) binding.bottomTabbar.setTabIndex(0f)
        if (selectedButton == binding.bottomTabbar.collectionTab) binding.bottomTabbar.setTabIndex(1f)
        // The online tab's indicator position depends on how many tabs the bar has: with 3 tabs it
        // is index 2, otherwise index 1.
        if (selectedButton == binding.bottomTabbar.onlineTab) {
            if (binding.bottomTabbar.tabCount == 3) {
                binding.bottomTabbar.setTabIndex(2f)
            } else {
                binding.bottomTabbar.setTabIndex(1f)
            }
        }
    }

    private fun showTab(tab: ChooseMaterialTab) {
        // Every branch shows one child and hides the other two in a single transaction with a
        // short fade.
        val transaction = childFragmentManager.beginTransaction()

        transaction.setCustomAnimations(AppR.anim.fade_in_short, AppR.anim.fade_out_short)
        when (tab) {
            ChooseMaterialTab.Local -> {
                updateTabIndicator(bindingHolder.binding.bottomTabbar.localTab)
                transaction.show(localFragmentWrapper.fragment)
                transaction.hide(collectionFragment.fragment)
                transaction.hide(onlineFragment.fragment)
            }
            ChooseMaterialTab.Collection -> {
                updateTabIndicator(bindingHolder.binding.bottomTabbar.collectionTab)
                transaction.hide(localFragmentWrapper.fragment)
                transaction.show(collectionFragment.fragment)
                transaction.hide(onlineFragment.fragment)
            }
            ChooseMaterialTab.Online -> {
                updateTabIndicator(bindingHolder.binding.bottomTabbar.onlineTab)
                transaction.hide(localFragmentWrapper.fragment)
                transaction.hide(collectionFragment.fragment)
                transaction.show(onlineFragment.fragment)
            }
        }

        transaction.commit()
    }

    override fun getBackgroundColorOverride(): Int? = Color.BLACK

    override fun onCreate(savedInstanceState: Bundle?) {
        Renderer.setup()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // quitSafely lets messages that are already due, such as a pending confirm task, finish
        // before the looper stops.
        transcodeThread.quitSafely()
        super.onDestroy()
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SolrozoCreateChooseMaterialFragmentBinding.inflate(inflater, container, false)
        bindingHolder.set(binding)

        val title = getViewModel().arguments.title
        // An empty title argument falls back to a fixed default title.
        if (title.isEmpty()) {
            setTitle("视频裁剪")
        } else {
            setTitle(title)
        }
        getNavigationBar().reset()
        val confirmButton = getNavigationBar().addRightButton("确定") {
            showLoading()
            // Material processing runs on the transcode thread, the result is delivered back on the UI thread
            transcodeHandler.post {
                // Missing materials are pruned both before processing and again after metadata
                // extraction and transcoding.
                presenter.removeMissingMaterials()
                presenter.extractVideoMetadata()
                presenter.transcodeMaterials()
                presenter.removeMissingMaterials()
                activity?.runOnUiThread {
                    // The screen may have been detached while processing ran; returning here
                    // avoids writing a result or popping from a fragment that is no longer added.
                    if (!isAdded) return@runOnUiThread
                    putResultData(ChooseMaterialResultData(getViewModel().chooseMaterialData.materials))
                    hideLoading()
                    screenNavigator?.pop()
                }
            }
        }
        confirmButton.titleColor = requireContext().getColor(R.color.base_text_white)
        confirmButton.setBackgroundColor(requireContext().getColor(R.color.base_button_red))
        ViewUtils.clipCircle(confirmButton)
        // The button is recolored, clipped to a circle, and resized to 64 by 28 dp, converted to
        // pixels for the current density.
        val buttonLayoutParams = confirmButton.layoutParams
        buttonLayoutParams.width = DisplayUtils.dpToPx(confirmButton.context, 64f)
        buttonLayoutParams.height = DisplayUtils.dpToPx(confirmButton.context, 28f)
        confirmButton.layoutParams = buttonLayoutParams

        // Setup tab
        // Local
        binding.bottomTabbar.localTab.setOnClickListener {
            getViewModel().dataLiveData.value = ChooseMaterialTab.Local
            // Tapping Local also asks the local picker to load photos and videos again, on every
            // tap.
            localFragmentWrapper.fragment.getPhotoAndVideos()
        }
        // Collection
        binding.bottomTabbar.collectionTab.setOnClickListener {
            getViewModel().dataLiveData.value = ChooseMaterialTab.Collection
        }
        // Online
        binding.bottomTabbar.onlineTab.setOnClickListener {
            getViewModel().dataLiveData.value = ChooseMaterialTab.Online
        }
        // Every tab change, whether from clicks or the initial value, reaches showTab through this
        // observer, which is bound to the view lifecycle.
        getViewModel().dataLiveData.observe(viewLifecycleOwner) { showTab(it) }
        // The initial tab comes from the arguments via postValue, which delivers it asynchronously
        // on the main thread.
        getViewModel().dataLiveData.postValue(getViewModel().arguments.tab)

        return binding.root
    }
}

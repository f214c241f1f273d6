/*
 * Shows the user's works as a three-column grid with an optional draft entry, fed by the view
 * model's worksData LiveData and by the presenter's current state. Scrolling near the end of the
 * loaded works asks the presenter for more. EventBus events received between onCreate and
 * onDestroy make the view model refresh. Tapping a work opens a video pager that uses this
 * fragment as its delete policy. Opening or deleting the draft runs an async ScreenRouter action
 * behind a loading indicator.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.components.account.LoginEvent
import tv.solrozo.components.account.LogoutEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.R
import tv.solrozo.base.jsonFormat
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.EmptyActionResult
import tv.solrozo.base.screen.FragmentBehavior
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.ui.video.player.ItemDeletePolicy
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerArguments
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerFragment
import tv.solrozo.components.work.MyWorkManager
import tv.solrozo.components.work.WorkOnTopEvent
import tv.solrozo.components.work.WorkDeleteEvent
import tv.solrozo.components.work.WorkRecoverSuccessEvent
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.modules.main.components.ui.UserVideoAdapter
import tv.solrozo.modules.main.databinding.MainMineMyWorkFragmentBinding
import tv.solrozo.modules.main.main.OpenDraftData
import tv.solrozo.modules.main.tabs.MineTabs
import app.storage.WorkPublishEvent
import app.storage.DraftChangedEvent

/**
 * Implements ItemDeletePolicy so the video pager it opens can ask, per position, whether a work
 * counts as hidden in this tab's cache.
 */
class MyWorkFragment :
    BaseScreenFragment<MyWorkArguments, MyWorkViewModel, MyWorkPresenter>(),
    FragmentBehavior,
    ItemDeletePolicy {

    private val bindingHolder = ViewBindingHolder<MainMineMyWorkFragmentBinding>(this)

    /**
     * Created in onCreate, so it already exists when onCreateContentView attaches it, and it
     * outlives each recreated view.
     */
    private lateinit var adapter: MyWorkAdapter

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        bindingHolder.set(MainMineMyWorkFragmentBinding.inflate(inflater, container, false))
        val layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        bindingHolder.binding.listView.layoutManager = layoutManager
        bindingHolder.binding.listView.adapter = adapter

        bindingHolder.binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // When the works list is known to be empty, scrolling never triggers loading more.
                // A null list does not stop here.
                if (getViewModel().worksData.value?.works?.isEmpty() == true) {
                    return
                }
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                // Loads more once the last visible position is within 10 of the loaded count. With
                // 30 works, that means a position above 20. With fewer than 10 works, or no data
                // (threshold -10), every scroll event passes the test.
                if (lastVisibleItem > (getViewModel().worksData.value?.works?.size ?: 0) - 10) {
                    presenter.loadMore()
                }
            }
        })

        val worksData = getViewModel().worksData

        worksData.observe(viewLifecycleOwner) {
            updateWorks(it!!)
        }

        // Fills the grid from the presenter's state right away, without waiting for the LiveData
        // to emit.
        updateWorks(presenter.getState())

        return bindingHolder.binding.root
    }

    fun updateWorks(data: WorksHolder) {
        // The tab count comes from the scoped data's sum, not from the number of works in data.
        MineTabs.updateTabSum(getViewModel().arguments.tabIndex, presenter.myWorkScopedData.getSum())
        // The draft is kept apart from the video list; a full notifyDataSetChanged redraws both.
        adapter.draft = data.record
        adapter.videos = (data.works.map { it.toUserVideo() })
        adapter.notifyDataSetChanged()
    }

    override fun canDelete(position: Int): Boolean {
        // A position outside the loaded works, or no data at all, keeps the more button shown.
        val item = getViewModel().worksData.value?.works?.getOrNull(position) ?: return false
        // Out of range is handled above. Otherwise the result is whatever the tab's cache reports
        // for the video's id and deleted flag.
        return MyWorkManager.getCache(getViewModel().arguments.tabIndex).isHidden(item.video.id, item.video.deleted)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passes null instead of savedInstanceState, so the base class gets no saved state to
        // restore.
        super.onCreate(null)
        adapter = MyWorkAdapter(this, null, emptyList(), onItemClickedListener = { adapter, position ->
            onItemClicked(adapter, position)
        }, onDraftDeleteClickedListener = {
            showDraftDeleteDlg()
        })
        // Registered for the whole fragment lifetime, matched by unregister in onDestroy. Events
        // can therefore arrive while no view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun onItemClicked(adapter: UserVideoAdapter, position: Int) {
        // The adapter reports -1 for the draft entry; any other position indexes the works.
        if (position == -1) {
            openDraft()
            return
        }
        // The pager gets the class names of this fragment, the scoped data and the single-work
        // fragment, plus the start index. The callback hands it this fragment as the delete
        // policy.
        screenNavigator?.openWithArguments(
            VideoPlayerViewPagerFragment::class.java,
            VideoPlayerViewPagerArguments(
                MyWorkFragment::class.java.name,
                MyWorkScopedData::class.java.name,
                MySingleWorkFragment::class.java.name,
                position,
            ),
        ) { (it as VideoPlayerViewPagerFragment).setItemDeletePolicy(this@MyWorkFragment) }
    }

    /**
     * 打开草稿箱
     */
    private fun openDraft() {
        // With no local draft id this returns before the loading indicator is shown.
        val model = OpenDraftData(getViewModel().worksData.value?.record?.localId ?: return)
        showLoading()
        val target = BaseApplication.instance.findModule("solrozo")?.buildPageUrl("create/draft/open")
        // Without the module's page URL, the indicator shown above is hidden again and nothing
        // opens.
        if (target == null) {
            getViewModel().viewModelScope.launch {
                hideLoading()
            }
        } else {
            // The draft id travels as the model's JSON; the callback runs whatever the result.
            ScreenRouter.doAsyncAction(target, model.toJsonString(), false, false, false) { json ->
                if (json != null) {
                    // The result is parsed but not used; parse errors are ignored
                    try {
                        jsonFormat.decodeFromString<EmptyActionResult?>(json)
                    } catch (e: Throwable) {
                    }
                }
                // The loading indicator is hidden through the view model's scope after every
                // result, including null or unparsable JSON.
                getViewModel().viewModelScope.launch {
                    hideLoading()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkDeleteEvent(event: WorkDeleteEvent) {
        // This refresh(true) pattern is shared by the event handlers below; each reloads the works
        // from the view model.
        getViewModel().refresh(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDraftUpdateEvent(event: DraftChangedEvent) {
        getViewModel().refresh(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        getViewModel().refresh(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(logoutEvent: LogoutEvent) {
        getViewModel().refresh(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkOnTopEvent(event: WorkOnTopEvent) {
        getViewModel().refresh(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkRecoverSuccessEvent(event: WorkRecoverSuccessEvent) {
        getViewModel().refresh(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkPublishEvent(event: WorkPublishEvent) {
        // Drops the draft from the current data and the adapter at once. The list is reloaded only
        // when the event reports no remaining recordings.
        getViewModel().worksData.value?.record = null
        adapter.draft = null
        adapter.notifyDataSetChanged()
        if (!event.hasRecordings) {
            getViewModel().refresh(true)
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter because it is created once in onCreate and outlives this view.
        bindingHolder.binding.listView.adapter = null
        super.onDestroyView()
    }

    private fun clearDraft() {
        showLoading()
        val model = EmptyModel()
        val target = BaseApplication.instance.findModule("solrozo")?.buildPageUrl("create/draft/clear")
        // As in openDraft, a missing URL skips the action. The local draft is still cleared below.
        if (target == null) {
            getViewModel().viewModelScope.launch {
                hideLoading()
                // If the fragment has no activity, the local draft is left as it is.
                activity?.runOnUiThread {
                    getViewModel().worksData.value?.record = null
                    // Goes through bindingOrNull and the attached adapter, so nothing is updated
                    // once the view is gone.
                    val recyclerView = bindingHolder.bindingOrNull?.listView
                    (recyclerView?.adapter as? MyWorkAdapter)?.let {
                        it.draft = null
                        it.notifyDataSetChanged()
                    }
                }
            }
        } else {
            ScreenRouter.doAsyncAction(target, model.toJsonString(), false, false, false) { json ->
                if (json != null) {
                    // The result is parsed but not used; parse errors are ignored
                    try {
                        jsonFormat.decodeFromString<EmptyActionResult?>(json)
                    } catch (e: Throwable) {
                    }
                }
                getViewModel().viewModelScope.launch {
                    hideLoading()
                    activity?.runOnUiThread {
                        getViewModel().worksData.value?.record = null
                        val recyclerView = bindingHolder.bindingOrNull?.listView
                        (recyclerView?.adapter as? MyWorkAdapter)?.let {
                            it.draft = null
                            it.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }


    private fun showDraftDeleteDlg() {
        val dlg = AlertDialog.Builder(this)
        dlg.setTitle("温馨提示")
        dlg.setMessage("您确定要删除该草稿")
        dlg.setPositiveText("删除")
        dlg.setNegativeText("取消")
        dlg.setOnPositiveClick {
            it.dismiss()
            // The dialog is dismissed before clearing starts; clearDraft then shows its own
            // loading indicator.
            clearDraft()
        }
        dlg.setOnNegativeClick { it.dismiss() }
        dlg.create().show()
    }

}

/*
 * Shows a paged activity list with pull-to-refresh and load-more, plus entry points to the user's
 * works and a yearly ranking. Gestures and work-deletion events go to FlowActivityPresenter, which
 * writes results into FlowActivityViewModel. The fragment observes that view model's LiveData to
 * fill the adapter and stop the refresh indicators. Set isRefreshing before each presenter call,
 * because the list observer reads it to tell whether a refresh or a load-more just finished. Item
 * and ranking taps decode a Base64 scheme and pass it to ScreenRouter.
 */
package tv.solrozo.modules.main.activity

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.work.WorkDeleteEvent
import tv.solrozo.modules.main.databinding.MainFlowActivityFragmentBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import tv.solrozo.libraries.utils.onClick

class FlowActivityFragment : NoneArgumentsScreenFragment< FlowActivityViewModel, FlowActivityPresenter>() {

    private val bindingHolder = ViewBindingHolder<MainFlowActivityFragmentBinding>(this)

    private val adapter = ActivityAdapter()

    /**
     * True when the pending load replaces the list from page 1, false only during load-more, so
     * the observer finishes the matching indicator.
     */
    private var isRefreshing: Boolean = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so events arrive for the whole fragment
        // lifetime, not only while the view exists.
        EventBus.getDefault().register(this)
        adapter.setOnItemClickListener { _, _, position ->
            onActivityItemClick(position)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * A work deletion reloads the list from page 1. MAIN delivery runs this on the main thread,
     * like the other writes to isRefreshing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkDelete(event: WorkDeleteEvent) {
        isRefreshing = true
        presenter.loadActivityList()
    }

    private fun onActivityItemClick(position: Int) {
        // A position with no item is ignored.
        val activity = adapter.getItem(position) ?: return
        openActivityScheme(activity)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingHolder.set(MainFlowActivityFragmentBinding.inflate(inflater, container, false))
        bindingHolder.binding.rvActivity.run {
            adapter = this@FlowActivityFragment.adapter
        }
        // 下拉刷新、上拉加载更多
        bindingHolder.binding.refreshLayout.run {
            setOnLoadMoreListener {
                onLoadMore(it)
            }
            setOnRefreshListener {
                onRefresh(it)
            }
        }
        // 我的作品入口
        bindingHolder.binding.myWorkContainer.run {
            this.onClick {
                onMyWorkClick(it)
            }
        }
        // 年度排行榜入口
        bindingHolder.binding.yearRankContainer.run {
            this.onClick {
                onYearRankClick(it)
            }
        }
        // Example: a load-more that returns an empty page leaves hasMore false, so the footer
        // switches to no-more-data. A non-empty page only stops the spinner.
        getViewModel().activityList.observe(viewLifecycleOwner) {
            if (isRefreshing) {
                bindingHolder.binding.refreshLayout.finishRefresh()
            } else {
                if (getViewModel().hasMore) {
                    bindingHolder.binding.refreshLayout.finishLoadMore()
                } else {
                    bindingHolder.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            adapter.submitList(it)
        }
        // A failed load stops both indicators, then resets the flag to false so the same error
        // value is not handled again.
        getViewModel().loadError.observe(viewLifecycleOwner) {
            if (it) {
                bindingHolder.binding.refreshLayout.finishRefresh()
                bindingHolder.binding.refreshLayout.finishLoadMore()
                getViewModel().loadError.postValue(false)
            }
        }
        // The first load runs each time the view is created.
        isRefreshing = true
        presenter.loadActivityList()
        return bindingHolder.binding.root
    }

    private fun onRefresh(it: RefreshLayout) {
        isRefreshing = true
        presenter.loadActivityList()
    }

    private fun onLoadMore(it: RefreshLayout) {
        // When no pages remain, no request is made and the footer is marked as exhausted at once.
        if (getViewModel().hasMore) {
            isRefreshing = false
            presenter.loadMoreActivities()
        } else {
            bindingHolder.binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun onMyWorkClick(view: View) {
        activity?.run {
            startActivity(
                Intent(this, MyEnterWorkActivity::class.java)
            )
        }
    }

    private fun onYearRankClick(view: View) {
        openRankScheme()
    }

    private fun openActivityScheme(item: ActivityInfo) {
        // The scheme arrives Base64-encoded and is decoded as UTF-8 text before routing. The
        // loading toggle from the callback is launched in viewModelScope, which runs on the main
        // dispatcher.
        val originalString = String(Base64.decode(item.button.scheme,Base64.DEFAULT),StandardCharsets.UTF_8)
        ScreenRouter.doCommand(originalString) { isShowLoading ->
            getViewModel().viewModelScope.launch {
                if (isShowLoading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
    }

    private fun openRankScheme() {
        // A null rankScheme, as before the first successful load, is replaced by an empty string
        // before decoding.
        val originalString = String(Base64.decode(getViewModel().rankScheme ?: "" ,Base64.DEFAULT),StandardCharsets.UTF_8)
        ScreenRouter.doCommand(originalString) { isShowLoading ->
            getViewModel().viewModelScope.launch {
                if (isShowLoading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
    }
}

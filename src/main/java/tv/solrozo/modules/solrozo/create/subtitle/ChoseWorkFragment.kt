/*
 * Shows a paged list of works with pull-to-refresh. It loads the first page when created, loads
 * more pages on demand, and lets the user pick one. Tapping a work stores it and asks the
 * presenter to check it. When the view model's checkResult arrives, the subtitle screen opens with
 * that work's id and the result. The isRefreshing flag ties each load request to its reply, so the
 * works observer knows whether to end the refresh spinner or the load-more spinner.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.modules.solrozo.create.face.FaceWork
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSubtitleWorkBinding

class ChoseWorkFragment : BaseScreenFragment<ChoseWorkArguments, ChoseWorkViewModel, ChoseWorkPresenter>() {

	private val viewBinding = ViewBindingHolder<SolrozoCreateChooseSubtitleWorkBinding>(this)

	private val workAdapter = WorkAdapter()

	private var selectedWork: FaceWork? = null

	/**
	 * Starts as true so the list that answers the load from onCreate ends a refresh, not a
	 * load-more.
	 */
	private var isRefreshing: Boolean = true

	override fun isInsetsHandled(): Boolean {
	    return true
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		presenter.loadSubtitleWork(isRefreshing)
	}

	fun hasBottomBar(): Boolean {
		return false
	}

	fun hasFullScreenContent(): Boolean = true

	override fun onCreateContentView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding = SolrozoCreateChooseSubtitleWorkBinding.inflate(
			layoutInflater,
			container,
			false
		)
		viewBinding.set(binding)

		binding.ivBack.setOnClickListener {
			screenNavigator?.pop()
		}

		binding.rvWork.adapter = workAdapter
		binding.refreshLayout.setOnRefreshListener {
			isRefreshing = true
			presenter.loadSubtitleWork(isRefreshing)
		}
		binding.refreshLayout.setOnLoadMoreListener {
			// When hasMore is false, no request is sent and no list will arrive, so the load-more
			// spinner is ended here instead.
			if (getViewModel().hasMore) {
				isRefreshing = false
				presenter.loadSubtitleWork()
			} else {
				binding.refreshLayout.finishLoadMore()
			}
		}

		workAdapter.setOnItemClickListener { _, _, position ->
			val work = workAdapter.getItem(position) ?: return@setOnItemClickListener
			// Kept so the checkResult observer can pair the incoming result with the work that was
			// tapped.
			selectedWork = work
			presenter.checkWork(work.id)
		}

		getViewModel().works.observe(viewLifecycleOwner) {
			if (isRefreshing) {
				binding.refreshLayout.finishRefresh()
			} else {
				binding.refreshLayout.finishLoadMore()
			}
			workAdapter.submitList(it)
			binding.refreshLayout.setNoMoreData(!getViewModel().hasMore)
		}

		getViewModel().checkResult.observe(viewLifecycleOwner) {
			it ?: return@observe
			selectedWork ?: return@observe

			screenNavigator?.openWithArguments(ChoseSubtitleFragment::class.java, ChoseSubtitleArguments(selectedWork!!.id, it))
			// clear the handled result so it is not delivered again
			getViewModel().checkResult.postValue(null)

			StatUtils.logEvent("pro_subtitle_work")
		}

		return binding.root
	}

}

/*
 * Lets the user pick one of their works of a given type and sign it up for an activity. The view
 * builds a three-column grid backed by SelectWorkAdapter. It fills the grid from the view model's
 * list, or asks the presenter to load the list when none is held. Each shown list's count and type
 * go to selectListener. Confirming sends the selected work's id through the presenter, and the
 * screen closes once that request completes.
 */
package tv.solrozo.modules.main.mine.selectwork

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.DisplayUtils
import kotlinx.coroutines.delay
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.main.databinding.MainMineSelectWorkChildFragmentBinding

class SelectWorkChildFragment :
    BaseScreenFragment<SelectWorkChildArguments, SelectWorkChildViewModel, SelectWorkChildPresenter>() {

    var selectListener: WorkTypeSelectListener? = null

    private val bindingDelegate = ViewBindingHolder<MainMineSelectWorkChildFragmentBinding>(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MainMineSelectWorkChildFragmentBinding.inflate(inflater, container, false)
        bindingDelegate.set(binding)

        binding.workRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.workRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Seven dp go on both sides of every item, so adjacent columns end up 14 dp apart.
                val paddingPx = DisplayUtils.dpToPx(BaseApplication.instance, 7f)
                outRect.left = paddingPx
                outRect.right = paddingPx
            }
        })

        val workAdapter = SelectWorkAdapter(this)
        binding.workRecyclerView.adapter = workAdapter

        binding.okButton.setOnClickListener {
            val selectedWork = workAdapter.selectedWork
            // With no selection, a toast is shown and no request is sent.
            if (selectedWork == null) {
                showToast("请选择作品!")
                return@setOnClickListener
            }

            presenter.signUpWork(selectedWork.id) {
                safeClose()
            }
        }

        // The observer picks up lists posted by loadActivityWorks. A list the view model already
        // holds is shown at once, so a recreated view does not request it again.
        getViewModel().worksLiveData.observe(viewLifecycleOwner) { works ->
            showWorks(works)
        }
        val works = getViewModel().worksLiveData.value
        if (works != null) {
            showWorks(works)
        } else {
            presenter.loadActivityWorks()
        }

        return binding.root
    }

    private fun showWorks(works: List<ActivityWorkModel>) {
        // count is read here, so it must be set before the list is posted, which is the order the
        // presenter uses.
        selectListener?.onWorkTypeSelected(getViewModel().count, getViewModel().arguments.workType)
        val workAdapter = bindingDelegate.binding.workRecyclerView.adapter as? SelectWorkAdapter
        if (workAdapter != null) {
            // The adapter's list is refilled in place rather than replaced, since activityWorks is
            // a val.
            workAdapter.activityWorks.clear()
            workAdapter.activityWorks.addAll(works)
            workAdapter.notifyDataSetChanged()
        }
    }

    // Pops only while resumed; otherwise retries once after a short delay.
    private fun safeClose() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            screenNavigator?.pop()
            return
        }

        presenter.launchWithLoading {
            delay(200)
            // If the screen is still not resumed after 200 ms, it stays open.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                screenNavigator?.pop()
            }
        }
    }
}

/*
 * Lets the user ask the presenter for rewritten song lyrics, then shows each returned plan both as
 * an entry in a plan list and as its own LyricFragment page in a ViewPager2. Plans arrive through
 * the view model's `plans` LiveData: the observer calls showPlans, which refills the list,
 * refreshes the pager and enables the next button. The list and the pager share positions, so
 * clicking a list item pages to the same index. Pager item ids are plan hash codes, which ties
 * each page fragment to its plan. When isInCreate is set, the screen shows only the plan passed in
 * its arguments and hides the back button and collapsing toolbar.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.model.RewritePlan
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryRewriteFragmentBinding
import tv.solrozo.libraries.utils.onClick

class RewriteFragment : BaseScreenFragment<RewriteArguments, RewriteViewModel, RewritePresenter>() {
    val binding = ViewBindingHolder<SolrozoGalleryRewriteFragmentBinding>(this)
    /**
     * The listener passes this adapter into onPlanItemClick, which uses it to move the selection
     * highlight.
     */
    val planAdapter: PlanAdapter = PlanAdapter().apply {
        setOnItemClickListener { adapter, view, i ->
            onPlanItemClick(this, adapter, view, i)
        }
    }

    fun isBackEnabled(): Boolean = true

    val statusBarColor: Int?
        get() = Color.parseColor("#0D0D13")

    private fun onBackClicked(view: View) {
        screenNavigator?.pop()
    }

    private fun onRewriteClicked(view: View) {
        rewriteLyrics()
    }

    private fun onUseOldClicked(view: View) {
        // The flag is set on the view model before doNext is called with a null plan, so the
        // presenter gets no edited plan on this path.
        getViewModel().useOriginal = true
        presenter.doNext(null)
        StatUtils.logEvent("gallery_audio_original")
    }

    private fun onReportClicked(view: View) {
        openReportPage()
    }

    fun openReportPage() {
        ReportPopupView(this).show()
    }

    private fun onNextClicked(view: View) {
        submitEditedPlan()
    }

    private fun submitEditedPlan() {
        val viewPager = binding.binding.viewPager
        // FragmentStateAdapter tags each page fragment with "f" + item id
        val fragment = childFragmentManager.findFragmentByTag("f" + (viewPager.adapter as FragmentStateAdapter).getItemId(viewPager.currentItem)) as? LyricFragment
        // If the current page's fragment is not found or is not a LyricFragment, this is false and
        // the toast is shown. Otherwise the page itself decides whether its plan is ready.
        val planReady = fragment?.onMenuDoneSelected() == true

        if (!planReady) {
            showToast("请先修改完善歌词")
            return
        }

        val plan = fragment?.rewritePlan
        val unmodifiedLyrics = plan?.lyrics?.all { line ->
            line.content == line.originalRewriteContent
        }

        presenter.doNext(plan)
    }

    private fun onPlanItemClick(
        planAdapter: PlanAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // A null item stops the click before the selection or the pager changes.
        adapter.getItem(position) as RewritePlan? ?: return
        planAdapter.setSelectedPosition(position)
        scrollToPlan(position)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding.set(
            SolrozoGalleryRewriteFragmentBinding.inflate(
                inflater,
                container,
                false
            )
        )
        binding.binding.ivBack.onClick { onBackClicked(it) }

        // Title from arguments
        binding.binding.tvTips.text = "AI将基于歌曲《${
            getViewModel().arguments.audio.title
        }》为你重写歌词。请描述你的改写想法"
        binding.binding.btNext.text = if (getViewModel().isInCreate) "确定" else "下一步"

        // Edit mode hides the back button and the collapsing toolbar
        binding.binding.ivBack.visibility =
            if (getViewModel().isInCreate) View.INVISIBLE else View.VISIBLE
        binding.binding.collspingToolbar.visibility =
            if (getViewModel().isInCreate) View.GONE else View.VISIBLE

        // The cast requires the title bar's parent to be a LinearLayout. In edit mode the top
        // margin is 0; otherwise it is 44dp converted to pixels.
        val params = binding.binding.titleBar.layoutParams as LinearLayout.LayoutParams
        params.topMargin = if (getViewModel().isInCreate) {
            0
        } else {
            DisplayUtils.dpToPx(requireContext(), 44f)
        }
        binding.binding.titleBar.layoutParams = params

        // Setup tab ViewPager: each plan gets its own LyricFragment
        binding.binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // This must agree with getItemId. After notifyDataSetChanged, FragmentStateAdapter
            // keeps only the fragments whose id still matches a plan in the list.
            override fun containsItem(itemId: Long): Boolean {
                return getViewModel().plans.value?.find { it.hashCode().toLong() == itemId } != null
            }

            override fun createFragment(position: Int): Fragment {
                // The `!!` on plans.value relies on getItemCount returning 0 while the list is
                // null, so no page is created then.
                return NavigatableFragment.newInstance(
                    LyricFragment::class.java,
                    LyricArguments(
                        getViewModel().arguments.audio,
                        getViewModel().plans.value!![position],
                        getViewModel().isInCreate
                    ).toJsonString()
                )!!
            }

            override fun getItemCount(): Int {
                return getViewModel().plans.value?.size ?: 0
            }

            override fun getItemId(position: Int): Long {
                // The plan's Int hash code is widened to Long, and the fragment tag lookup in
                // submitEditedPlan depends on this id.
                return getViewModel().plans.value!![position].hashCode().toLong()
            }

        }
        // Disable swipe to switch
        binding.binding.viewPager.isUserInputEnabled = false

        // Setup plan list adapter
        binding.binding.rvPlan.adapter = planAdapter

        // Wire buttons
        binding.binding.btRewrite.onClick { onRewriteClicked(it) }
        binding.binding.btUseOld.onClick { onUseOldClicked(it) }
        binding.binding.btReport.onClick { onReportClicked(it) }
        binding.binding.btNext.onClick { onNextClicked(it) }

        // Observe plans from ViewModel
        getViewModel().plans.observe(viewLifecycleOwner) { plans ->
            plans?.let { showPlans(it) }
        }

        // In edit mode, show the plan passed in the arguments as the single plan
        if (getViewModel().isInCreate && getViewModel().arguments.rewritePlan != null) {
            // postValue delivers the value later on the main thread, and the observer registered
            // above then shows it as the only plan.
            getViewModel().plans.postValue(listOf(getViewModel().arguments.rewritePlan!!))
        }

        return binding.binding.root
    }

    fun scrollToPlan(position: Int) {
        binding.binding.viewPager.currentItem = position
    }

    fun showPlans(plans: List<RewritePlan>) {
        // The list is submitted before the pager is refreshed, so list positions and pager pages
        // cover the same plans.
        planAdapter.submitList(plans)
        binding.binding.viewPager.adapter?.notifyDataSetChanged()
        updateNextButton()
    }

    fun rewriteLyrics() {
        val idea = binding.binding.etIdea.text.toString()
        // The callback is empty, so the screen only updates through the plans observer.
        presenter.submitRewrite(idea) { }
        StatUtils.logEvent("gallery_audio_rewrite")
    }

    fun updateNextButton() {
        // The button is enabled only when the list exists and holds at least one plan. A null or
        // empty list disables it.
        val hasPlans = !getViewModel().plans.value.isNullOrEmpty()
        binding.binding.btNext.isEnabled = hasPlans
    }

    override fun isInsetsHandled(): Boolean = true

    fun isTransparentStatusBar() = true
}

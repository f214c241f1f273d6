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
import navigation.navigateBack
import utils.DisplayUtils
import utils.onClick
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryRewriteFragmentBinding

class RewriteFragment : BaseScreenFragment<RewriteArguments, RewriteViewModel, RewritePresenter>() {
    val binding = ViewBindingHolder<SolrozoGalleryRewriteFragmentBinding>(this)
    val planAdapter: PlanAdapter = PlanAdapter().apply {
        setOnItemClickListener { adapter, view, i ->
            onPlanItemClick(this, adapter, view, i)
        }
    }

    override fun isBackEnabled(): Boolean = true

    override val statusBarColor: Int?
        get() = Color.parseColor("#0D0D13")

    private fun onBackClicked(it: View) {
        screenNavigator()?.navigateBack()
    }

    private fun onRewriteClicked(it: View) {
        rewriteLyrics()
    }

    private fun onUseOldClicked(it: View) {
        // Marks the original audio choice before doNext, which here is given no plan.
        viewModelOf().setUseOriginal(true)
        presenterOf().doNext(null)
        StatUtils.logEvent("gallery_audio_original")
    }

    private fun onReportClicked(it: View) {
        openReportPage()
    }

    fun openReportPage() {
        ReportPageLauncher(this).launch()
    }

    private fun onNextClicked(it: View) {
        submitEditedPlan()
    }

    private fun submitEditedPlan() {
        // The current page fragment is found by tag rather than kept as a field, because
        // ViewPager2 may recreate page fragments after a configuration change.
        val viewPager = binding.get().viewPager
        // FragmentStateAdapter tags each page fragment with "f" + item id
        val fragment = childFragmentManager.findFragmentByTag("f" + (viewPager.adapter as FragmentStateAdapter).getItemId(viewPager.currentItem)) as? LyricFragment
        // A missing fragment counts as not ready, so a null page never reaches doNext.
        val planReady = fragment?.isLyricReady() == true

        if (!planReady) {
            showToast("请先修改完善歌词")
            return
        }

        val plan = fragment?.currentPlan()
        val unmodifiedLyrics = plan?.lyrics?.all { line ->
            line.content == line.originalRewriteContent
        }

        presenterOf().doNext(plan)
    }

    private fun onPlanItemClick(
        thisApply: PlanAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int,
    ) {
        // A position with no item is ignored, leaving selection and the pager unchanged.
        adapter.getItem(i) as RewritePlan? ?: return
        thisApply.selectedPosition = i
        scrollToPlan(i)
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
        binding.get().ivBack.onClick { onBackClicked(it) }

        // Title from arguments
        binding.get().tipsText.text = "AI将基于歌曲《${
            viewModelOf().screenArguments().audio.title
        }》为你重写歌词。请描述你的改写想法"
        binding.get().btNext.text = if (viewModelOf().isEditMode()) "确定" else "下一步"

        // Edit mode hides the back button and the collapsing toolbar
        binding.get().ivBack.visibility =
            if (viewModelOf().isEditMode()) View.INVISIBLE else View.VISIBLE
        binding.get().collspingToolbar.visibility =
            if (viewModelOf().isEditMode()) View.GONE else View.VISIBLE

        val params = binding.get().titleBar.layoutParams as LinearLayout.LayoutParams
        // Edit mode drops the top margin; otherwise it leaves 44dp, converted to pixels for the
        // device density.
        params.topMargin = if (viewModelOf().isEditMode()) {
            0
        } else {
            DisplayUtils.dp2px(requireContext(), 44f)
        }
        binding.get().titleBar.layoutParams = params

        // Setup tab ViewPager: each plan gets its own LyricFragment
        binding.get().viewPager.adapter = object : FragmentStateAdapter(this) {
            // The adapter's item ids are plan hash codes, so this lets ViewPager2 keep a page
            // fragment only while a plan with the same hash is still in the list; otherwise the
            // saved state is dropped.
            override fun containsItem(itemId: Long): Boolean {
                return viewModelOf().plans().value?.find { it.hashCode().toLong() == itemId } != null
            }

            override fun createFragment(position: Int): Fragment {
                return NavigatableFragment.newInstance(
                    LyricFragment::class.java,
                    LyricArguments(
                        viewModelOf().screenArguments().audio,
                        viewModelOf().plans().value!![position],
                        viewModelOf().isEditMode()
                    ).toJsonString()
                )!!
            }

            override fun getItemCount(): Int {
                return viewModelOf().plans().value?.size ?: 0
            }

            // Must agree with containsItem and with the "f" + id tag lookup in submitEditedPlan;
            // two plans with equal hash codes would share an id and one page would be lost.
            override fun getItemId(position: Int): Long {
                return viewModelOf().plans().value!![position].hashCode().toLong()
            }

        }
        // Disable swipe to switch
        binding.get().viewPager.isUserInputEnabled = false

        // Setup plan list adapter
        binding.get().planList.adapter = planAdapter

        // Wire buttons
        binding.get().btRewrite.onClick { onRewriteClicked(it) }
        binding.get().btUseOld.onClick { onUseOldClicked(it) }
        binding.get().btReport.onClick { onReportClicked(it) }
        binding.get().btNext.onClick { onNextClicked(it) }

        // Observe plans from ViewModel
        viewModelOf().plans().observe(viewLifecycleOwner) { plans ->
            plans?.let { showPlans(it) }
        }

        // In edit mode, show the plan passed in the arguments as the single plan
        if (viewModelOf().isEditMode() && viewModelOf().screenArguments().rewritePlan != null) {
            // postValue delivers on a later main-thread pass, after the observer above is
            // registered, so showPlans runs with this single plan.
            viewModelOf().plans().postValue(listOf(viewModelOf().screenArguments().rewritePlan!!))
        }

        return binding.get().root
    }

    fun scrollToPlan(position: Int) {
        binding.get().viewPager.currentItem = position
    }

    fun showPlans(plans: List<RewritePlan>) {
        planAdapter.submitList(plans)
        // Item ids depend on the list contents, so the pager must be refreshed whenever the plans
        // change, not only the plan list.
        binding.get().viewPager.adapter?.notifyDataSetChanged()
        updateNextButton()
    }

    fun rewriteLyrics() {
        // The idea text is sent as typed, including when it is empty.
        val idea = binding.get().ideaEdit.text.toString()
        presenterOf().submitRewrite(idea)
        StatUtils.logEvent("gallery_audio_rewrite")
    }

    fun updateNextButton() {
        // A null or empty list disables Next, which keeps submitEditedPlan away from an empty
        // pager.
        val hasPlans = !viewModelOf().plans().value.isNullOrEmpty()
        binding.get().btNext.isEnabled = hasPlans
    }

    override fun hasToolbar() = false

    override fun isTransparentStatusBar() = true
}

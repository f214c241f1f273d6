/*
 * Shows the user's award-winning works as a vertical list, with MV and KG tabs that choose which
 * kind is fetched. A tab click writes the chosen type into the view model's typeLiveData and asks
 * the presenter to reload. The presenter posts the result into listLiveData, whose observer passes
 * it to renderList. Both LiveData values outlive the view, so when the view is recreated the
 * fragment repaints the tabs and reuses the cached list instead of fetching, unless needReload was
 * set.
 */
package tv.solrozo.modules.main.mine.personalcenter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.work.WorkManager
import tv.solrozo.modules.main.databinding.MainUserActivityWorkFragmentBinding
import tv.solrozo.modules.main.components.work.SingleWorkFragment

class UserActivityWorkFragment :
    BaseScreenFragment<UserActivityWorkArguments, UserActivityWorkViewModel, UserActivityWorkPresenter>() {

    private val bindingHolder = ViewBindingHolder<MainUserActivityWorkFragmentBinding>(this)

    private val binding: MainUserActivityWorkFragmentBinding
        get() = bindingHolder.binding

    // (the decompiled shouldShowBackButton() hook has no counterpart in BaseScreenFragment)

    private fun updateTabs(type: ActivityWorkType) {
        // Selection state and text color are set on both tabs together, so exactly one tab looks
        // selected, and the selected tab gets white text.
        when (type) {
            ActivityWorkType.MV -> {
                binding.mvTabTextView.isSelected = true
                binding.kgTabTextView.isSelected = false
                binding.mvTabTextView.setTextColor(Color.parseColor("#FFFFFF"))
                binding.kgTabTextView.setTextColor(Color.parseColor("#FF5543"))
            }

            ActivityWorkType.KG -> {
                binding.mvTabTextView.isSelected = false
                binding.kgTabTextView.isSelected = true
                binding.mvTabTextView.setTextColor(Color.parseColor("#FF5543"))
                binding.kgTabTextView.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

    /**
     * Swaps the adapter's whole list and always sets noMore, because each response is one complete
     * list. A full refresh follows because every row may have changed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun renderList(list: List<MyAwardWorksResponseItem>) {
        val adapter = binding.workRecyclerView.adapter as UserActivityWorkAdapter
        adapter.workList = list
        adapter.noMore = true
        adapter.notifyDataSetChanged()
    }

    fun openVideo(item: MyAwardWorksResponseItem) {
        presenter.launchWithLoading {
            with(SingleWorkFragment) { playWork(item.scene.id) }
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setTitle("我的获奖作品")

        val view = MainUserActivityWorkFragmentBinding.inflate(inflater, container, false)
        // The binding getter reads through the holder, so set must run before any binding access
        // below.
        bindingHolder.set(view)

        // The type is set before the fetch so getAwardData reads the new value. Tapping the
        // already selected tab still fetches again.
        binding.mvTabTextView.setOnClickListener {
            getViewModel().typeLiveData.value = ActivityWorkType.MV
            presenter.getAwardData()
        }
        binding.kgTabTextView.setOnClickListener {
            getViewModel().typeLiveData.value = ActivityWorkType.KG
            presenter.getAwardData()
        }

        binding.workRecyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        // The first item gets a smaller top gap than the rest
        binding.workRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // getChildAdapterPosition returns NO_POSITION (-1) for a view that is being
                // removed, so such a view falls into the 15dp branch.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DisplayUtils.dpToPx(BaseApplication.instance, 10f)
                } else {
                    outRect.top = DisplayUtils.dpToPx(BaseApplication.instance, 15f)
                }
            }
        })
        // The adapter is given this fragment, and renderList later casts the adapter back to this
        // type.
        binding.workRecyclerView.adapter = UserActivityWorkAdapter(this@UserActivityWorkFragment)

        // Observers are bound to viewLifecycleOwner, so they end with the view and are registered
        // again on the next onCreateContentView without stacking.
        getViewModel().typeLiveData.observe(viewLifecycleOwner) { type ->
            updateTabs(type)
        }
        getViewModel().listLiveData.observe(viewLifecycleOwner) { list ->
            renderList(list)
        }

        // Paints the tabs at once from the stored type. typeLiveData starts as MV, so a first open
        // shows MV selected.
        getViewModel().typeLiveData.value?.let { type ->
            updateTabs(type)
        }

        // needReload is cleared before the fetch, so it forces exactly one fresh load. When the
        // flag is false and no list is cached yet, as on a first open, the fragment fetches too.
        // Otherwise it redraws the cached list.
        if (getViewModel().needReload) {
            getViewModel().needReload = false
            presenter.getAwardData()
        } else {
            getViewModel().listLiveData.value?.let { list ->
                renderList(list)
            } ?: run {
                presenter.getAwardData()
            }
        }

        return binding.root
    }

    /**
     * Light grey page background behind the list rows.
     */
    override fun getBackgroundColorOverride(): Int? = Color.parseColor("#F5F5F5")
}

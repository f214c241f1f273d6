/*
 * Builds the flower screen: the amount and rule lines come from the screen arguments, and the
 * record list comes from the view model's recordsLiveData. On view creation, records already held
 * by the view model are rendered directly, and a null value starts the first-page load instead.
 * Every later value posted by the presenter reaches renderFlowers through the LiveData observer.
 * Scrolling near the end of the list asks the presenter for the next page, which it appends. The
 * navigation bar button opens the rules popup, and the bottom button opens the buy screen.
 */
package tv.solrozo.modules.main.mine.personalcenter

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.R
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.main.buy.BuyFlowerArguments
import tv.solrozo.modules.main.buy.BuyFlowerFragment
import tv.solrozo.modules.main.components.popup.ActivityRuleType
import tv.solrozo.modules.main.components.popup.RegulationPopupView
import tv.solrozo.modules.main.databinding.MainMineMyFlowerFragmentBinding

class MyFlowerFragment: BaseScreenFragment<MyFlowerArguments, MyFlowerViewModel, MyFlowerPresenter>() {
    /**
     * Set in onCreateContentView, so anything that reads the binding must run after that point.
     */
    private val bindingDelegate = ViewBindingHolder<MainMineMyFlowerFragmentBinding>(this)

    @Override
    override fun isInsetsHandled(): Boolean = false

    /**
     * One plain text line per rule string, at 14dp in the base gray colour, stacked into
     * tipsContainer.
     */
    private fun createRuleTextView(text: String) : View {
        val textView = TextView(requireContext())
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        textView.setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.base_text_gray))
        textView.text = text
        return textView
    }

    /**
     * Replaces the adapter's whole list and redraws every row. The cast needs the adapter attached
     * first, which is why it is set before the first render and before the observer.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun renderFlowers(list: List<MyFlowerRecordModel>) {
        val binding = bindingDelegate.binding
        val adapter = binding.myFlowerRecyclerView.adapter as MyFlowerAdapter
        adapter.listFlower.clear()
        adapter.listFlower.addAll(list)
        adapter.notifyDataSetChanged()
    }

    /**
     * Looks up the Flower rule type and shows its popup inside the presenter's launchWithLoading
     * block.
     */
    private fun showRegulationPopup() {
        presenter.launchWithLoading {
            RegulationPopupView.show(ActivityRuleType.Flower.index, this@MyFlowerFragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @Override
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle("我的鲜花")
        val binding = MainMineMyFlowerFragmentBinding.inflate(inflater, container, false)
        bindingDelegate.set(binding)

        getNavigationBar().addRightButton("鲜花规则", ::onRuleClick)

        binding.myFlowerButton.setOnClickListener(::onBuyClick)

        // Taken once from the arguments, so later page loads do not change the shown amount.
        binding.myFlowerCountTextView.text = getViewModel().arguments.flowerInfo.amount.toString()

        for (s in getViewModel().arguments.flowerInfo.rule) {
            binding.tipsContainer.addView(createRuleTextView(s))
        }

        val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.myFlowerRecyclerView.layoutManager = linearLayoutManager

        binding.myFlowerRecyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            @Override
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // A null value means the first page has not arrived, so there is nothing to page
                // from yet.
                val list = getViewModel().recordsLiveData.value ?: return

                // With fewer than 10 records the threshold below would go negative and any scroll
                // would page. This also stops paging when the first page was short.
                if (list.isEmpty() || list.size < 10) { return }

                // Example with 25 records: a page loads once position 16 or higher is the last one
                // visible, since 16 > 25 - 10.
                val lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

                // Load the next page once the last 10 items come into view
                if (lastVisibleItem > list.size - 10) {
                    // Scroll callbacks repeat, so this can fire many times; the presenter's
                    // loading and hasMore flags drop the extra calls.
                    presenter.loadMoreFlowerList()
                }
            }
        })

        binding.myFlowerRecyclerView.adapter = MyFlowerAdapter(this)

        getViewModel().recordsLiveData.observe(viewLifecycleOwner, ::updateFlowerList)

        // Only a null value triggers a fresh page-1 request; an empty list is rendered as is.
        val list = getViewModel().recordsLiveData.value

        if (list != null) {
            renderFlowers(list)
        } else {
            presenter.loadFlowerList()
        }

        return bindingDelegate.binding.root
    }

    private fun onBuyClick(it: View) {
        // The safe call means nothing opens if no navigator is set.
        ScreenRouter.screenNavigator?.openWithArguments(BuyFlowerFragment::class.java, BuyFlowerArguments(true))
    }

    private fun updateFlowerList(list: List<MyFlowerRecordModel>) {
        renderFlowers(list)
    }

    private fun onRuleClick(it: View) {
        showRegulationPopup()
    }
}

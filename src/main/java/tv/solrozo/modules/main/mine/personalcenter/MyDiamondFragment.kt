/*
 * Shows the diamond balance from the arguments, a button that opens the buy-diamond screen, and a
 * list of diamond records. The records live in the view model's recordList LiveData, and the
 * fragment copies each posted list into the adapter. The presenter loads the first page when the
 * view model holds no list yet, and loads more when scrolling nears the end.
 */
package tv.solrozo.modules.main.mine.personalcenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.main.buy.BuyDiamondArguments
import tv.solrozo.modules.main.buy.BuyDiamondFragment
import tv.solrozo.modules.main.databinding.MainMineMyDiamondFragmentBinding

class MyDiamondFragment : BaseScreenFragment<MyDiamondArguments, MyDiamondViewModel, MyDiamondPresenter>() {

    /**
     * ViewBindingHolder
     */
    private val bindingHolder = ViewBindingHolder<MainMineMyDiamondFragmentBinding>(this)

    // (the decompiled isNavigationAllowed() hook has no counterpart in BaseScreenFragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.setTitle("\u6211\u7684\u94bb\u77f3")

        bindingHolder.set(MainMineMyDiamondFragmentBinding.inflate(inflater, container, false))
        // The balance is read from the arguments only here, so it shows the value passed when the
        // screen opened.
        bindingHolder.binding.myDiamondCountTextView.text = getViewModel().arguments.diamond.amount.toString()


        bindingHolder.binding.myDiamondButton.setOnClickListener { view ->
            screenNavigator?.openWithArguments(BuyDiamondFragment::class.java, BuyDiamondArguments(true))
        }

        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        bindingHolder.binding.myDiamondRecyclerView.layoutManager = layoutManager
        // Example: with 25 records, more are loaded once the last visible position reaches 16.
        // findLastVisibleItemPosition gives -1 when no item is laid out, which also returns early.
        // Past the threshold, the request fires on every scroll callback.
        bindingHolder.binding.myDiamondRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val value = getViewModel().recordList.value
                if (value == null) {
                    return
                }
                // Load more only when at least 10 records exist and the last 10 are coming into view
                if (value.isEmpty() || value.count() < 10) {
                    return
                }
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                if (lastPosition <= value.size - 10) {
                    return
                }
                presenter.loadMoreDiamondRecordList()
            }
        })

        // The adapter must be attached before the observer and the direct update below. Otherwise
        // updateRecords's cast fails and it returns without showing anything.
        bindingHolder.binding.myDiamondRecyclerView.adapter = MyDiamondRecordAdapter(this)

        getViewModel().recordList.observe(viewLifecycleOwner, Observer {
            updateRecords(it ?: emptyList())
        })

        // A list the view model already holds is shown directly. The presenter is asked for the
        // first page only when there is none.
        val recordList = getViewModel().recordList.value
        if (recordList != null) {
            updateRecords(recordList)
        } else {
            presenter.getDiamondRecordList()
        }

        return bindingHolder.binding.root
    }

    private fun updateRecords(recordList: List<MyDiamondRecordModel>) {
        val adapter = bindingHolder.binding.myDiamondRecyclerView.adapter as? MyDiamondRecordAdapter ?: return

        // Each update replaces the adapter's whole list and redraws every row.
        adapter.recordList.clear()
        adapter.recordList.addAll(recordList)
        adapter.notifyDataSetChanged()
    }
}

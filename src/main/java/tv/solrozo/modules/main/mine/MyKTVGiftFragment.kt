/*
 * Shows MyKTVGiftViewModel.giftList as a vertical list through a KTVGiftAdapter.
 * onCreateContentView sets up the scroll listener, the adapter and a LiveData observer. It then
 * shows any list already held, or asks the presenter to fetch one. Every update replaces all of
 * the adapter's items.
 */
package tv.solrozo.modules.main.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.main.databinding.MainMineMyKtvGiftFragmentBinding

class MyKTVGiftFragment : BaseScreenFragment<MyKTVGiftArguments, MyKTVGiftViewModel, MyKTVGiftPresenter>() {
    private val viewBinding = ViewBindingHolder<MainMineMyKtvGiftFragmentBinding>(this)

    // (the decompiled shouldShowTitleBar = true is the default: the navigation bar is shown)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setTitle("歌厅礼物")
        viewBinding.set(MainMineMyKtvGiftFragmentBinding.inflate(inflater, container, false))
        // RecyclerView
        val llm = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        viewBinding.binding.myKtvGiftRecyclerView.layoutManager = llm
        // RecyclerView滚动监听
        viewBinding.binding.myKtvGiftRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The listener does nothing until giftList has a value.
                val list = getViewModel().giftList.value ?: return
                if (list.isNotEmpty() && list.size > 10) {
                    // With 25 items, this asks for more once the last visible position passes 15.
                    // It fires on every scroll event past that point, so repeated calls reach the
                    // presenter. Lists of 10 or fewer never trigger it.
                    if (llm.findLastVisibleItemPosition() > list.size - 10) {
                        // 滚动到底部时，加载更多
                        presenter.loadMoreGiftList()
                    }
                }
            }
        })
        // Adapter
        viewBinding.binding.myKtvGiftRecyclerView.adapter = KTVGiftAdapter(this@MyKTVGiftFragment)
        // 数据
        getViewModel().giftList.observe(viewLifecycleOwner) { list ->
            updateGiftList(list)
        }
        // A list that is already held is shown at once. Only null starts a fetch, so an empty list
        // counts as loaded.
        getViewModel().giftList.value?.let {
            updateGiftList(it)
        } ?: run {
            presenter.getGiftList()
        }
        return viewBinding.binding.root
    }

    /**
     * Clears the adapter's items and refills them, and notifyDataSetChanged redraws every row.
     */
    internal fun updateGiftList(list: List<KtvGiftModel>) {
        (viewBinding.binding.myKtvGiftRecyclerView.adapter as KTVGiftAdapter).apply {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }
    }
}

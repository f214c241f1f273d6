/*
 * Shows the list of blocked users in a vertical RecyclerView and lets the user unblock them. The
 * view model holds the list and an endReached flag, and observers copy each new value into the
 * BlackListAdapter and redraw it. The presenter does the loading: request() for the first page,
 * loadMore() when scrolling nears the end, and addOrDelete() for unblocking, whose callback
 * updates one row. The binding lives in ViewBindingHolder and is set in onCreateContentView before
 * any adapter lookup.
 */
package tv.solrozo.modules.main.setting

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.account.BlackUserBean
import tv.solrozo.modules.main.databinding.MainUserBlackListFragmentBinding

class UserBlackListFragment :
    NoneArgumentsScreenFragment<UserBlackListViewModel, UserBlackListPresenter>() {

    private val binder: ViewBindingHolder<MainUserBlackListFragmentBinding> = ViewBindingHolder(this)

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        setTitle(
            "黑名单管理"
        )
        getNavigationBar().setBackgroundColor(Color.parseColor("#F5F5F5"))

        MainUserBlackListFragmentBinding.inflate(
            inflater, container, false
        ).run {
            binder.set(
                this
            )
        }

        val layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL, false
        )
        binder.binding.blackRecyclerView.layoutManager = layoutManager

        // The adapter starts empty and is filled only through refreshList.
        binder.binding.blackRecyclerView.adapter = BlackListAdapter(this, arrayListOf())

        binder.binding.blackRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val size = getViewModel().list.value?.size ?: 0
                // Lists under 18 items never page. From 18 items on, loadMore fires once the last
                // visible index exceeds size minus 10, so with size 20 an index of 11 triggers it.
                if (size < 18) return
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                if (lastPosition > size - 10) {
                    presenter.loadMore()
                }
            }
        })

        getViewModel().list.observe(viewLifecycleOwner) {
            refreshList(it!!)
        }

        getViewModel().endReached.observe(viewLifecycleOwner) {
            setNoMore(it!!)
        }

        // A list already kept in the view model, such as after the view is recreated, is drawn at
        // once. A null or empty list triggers a fresh request instead.
        getViewModel().list.value?.let {
            if (it.isEmpty()) {
                presenter.request()
            } else {
                refreshList(it)
            }
        } ?: let {
            presenter.request()
        }

        return binder.binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun isCacheable(): Boolean = true

    fun refreshList(list: List<BlackUserBean>) {
        // Returns silently if the adapter is not a BlackListAdapter.
        val adapter = binder.binding.blackRecyclerView.adapter as? BlackListAdapter ?: return
        adapter.userList.clear()
        adapter.userList.addAll(list)
        adapter.notifyDataSetChanged()
    }

    fun setNoMore(noMore: Boolean) {
        val adapter = binder.binding.blackRecyclerView.adapter as? BlackListAdapter ?: return
        adapter.noMore = noMore
        adapter.notifyDataSetChanged()
    }

    fun unblockUser(position: Int, bean: BlackUserBean) {
        presenter.addOrDelete(
            bean
        ) {
            // bindingOrNull lets the callback do nothing if the view is gone by the time it runs.
            binder.bindingOrNull?.blackRecyclerView?.adapter?.takeIf {
                it is BlackListAdapter
            }?.notifyItemChanged(
                position
            )
        }
    }

}

/*
 * Displays a scrolling list of users built from fan-list pages, where each row offers a follow
 * action and opens the user when selected. The fragment binds the view and wires the adapter
 * callbacks to MyFansPresenter. It also calls loadMore based on the scroll position. The list
 * itself lives in MyFansViewModel.users, and the fragment redraws whenever that LiveData changes.
 * It seeds the list through getUsers, which starts a first-page reload when nothing is held yet.
 */
package tv.solrozo.modules.main.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.modules.main.components.ui.UserData
import tv.solrozo.modules.main.components.ui.UserFollowStateAdapter
import tv.solrozo.modules.main.databinding.MainMineMyFansFragmentBinding

class MyFansFragment() : NoneArgumentsScreenFragment<MyFansViewModel, MyFansPresenter>() {
    private val bindingHolder = ViewBindingHolder<MainMineMyFansFragmentBinding>(this)

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle("粉丝")
        val binding = MainMineMyFansFragmentBinding.inflate(inflater, container, false)
        // The binding must be stored before anything below reads bindingHolder.binding, including
        // refreshUsers.
        bindingHolder.set(binding)
        val adapter = UserFollowStateAdapter(this, emptyList(), { parent, data, position ->
            presenter.follow(data.user.id) { error ->
                // The view may already be gone when the request finishes
                if (bindingHolder.isBound) {
                    // Redraws only the tapped row. The presenter invokes this callback only after
                    // a successful follow, so a failed follow leaves the row unchanged.
                    val listAdapter = bindingHolder.binding.listView.adapter as UserFollowStateAdapter
                    listAdapter.notifyItemChanged(position)
                }
            }
        }, { _, data, position ->
            UserInfoManager.onUserSelected(screenNavigator, data.user)
        })
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        bindingHolder.binding.listView.layoutManager = layoutManager
        bindingHolder.binding.listView.adapter = adapter
        bindingHolder.binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val count = getViewModel().users.value?.size ?: 0
                if (count == 0) {
                    return
                }
                // Start loading the next page when fewer than 10 items remain below the last visible one
                val last = layoutManager.findLastVisibleItemPosition()
                // With 30 users loaded, the last visible position must be above 20 (for example
                // 21) before loadMore runs. The presenter's loading flag keeps repeated scroll
                // events from stacking requests.
                if (last > count - 10) {
                    presenter.loadMore()
                }
            }
        })
        // Observing with viewLifecycleOwner stops refreshUsers from running after the view and its
        // binding are destroyed.
        getViewModel().users.observe(viewLifecycleOwner) { users -> refreshUsers(users) }
        // Shows any list the view model already holds right away. Otherwise it starts empty until
        // reload posts the first page.
        refreshUsers(presenter.getUsers())
        return bindingHolder.binding.root
    }

    fun refreshUsers(users: List<UserData>) {
        // Replaces the whole list and redraws every row, both on the first load and on each
        // appended page.
        with(bindingHolder.binding.listView.adapter as UserFollowStateAdapter) {
            this.users = users
            notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

}

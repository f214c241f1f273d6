/*
 * Shows the user's followed accounts as a vertical list and routes list events to the presenter.
 * The adapter starts empty and is placed in the inflated binding. Follow, flower and paging
 * requests go to the presenter, while the view model's followList and flowerPosition feed
 * updateUsers and onFlowerSent. The presenter's current items are shown right after the observers
 * are registered.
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
import tv.solrozo.modules.main.databinding.MainMineMyFollowFragmentBinding

class MyFollowFragment : NoneArgumentsScreenFragment<MyFollowViewModel, MyFollowPresenter>() {
    private val viewBinding = ViewBindingHolder<MainMineMyFollowFragmentBinding>(this)

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setTitle("关注")
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        val adapter = UserFollowStateAdapter(fragment = this, users = emptyList(), showSendFlowerButton = true, onFollowButtonClickedListener = { _, data, position ->
            presenter.follow(data.user.id) {
                // The follow callback can arrive after the view is gone, so the row is redrawn
                // only while the binding is still held.
                if (viewBinding.isBound) {
                    val binding = viewBinding.binding
                    val followAdapter = binding.listView.adapter as UserFollowStateAdapter
                    followAdapter.notifyItemChanged(position)
                }
            }
        }, onItemClickedListener = { _, data, _ ->
            UserInfoManager.onUserSelected(screenNavigator, data.user)
        }, onSendFlowerListener = { _, data, position ->
            presenter.sendFlower(data.user.id, position)
        })
        val binding = MainMineMyFollowFragmentBinding.inflate(inflater, container, false).also { viewBinding.set(it) }
        binding.listView.layoutManager = layoutManager
        binding.listView.adapter = adapter
        binding.listView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A null list counts as empty, and an empty list never triggers paging.
                val users = getViewModel().followList.value ?: emptyList<UserData>()
                val count = users.count()
                if (count == 0)
                    return
                val lastItem = layoutManager.findLastVisibleItemPosition()
                // Paging starts once the last visible position passes count minus 10: with 30
                // users, reaching position 21 calls loadMore. Each later scroll event past that
                // point calls it again.
                if (lastItem > count - 10) {
                    presenter.loadMore()
                }
            }
        })
        getViewModel().followList.observe(viewLifecycleOwner) { updateUsers(it) }
        getViewModel().flowerPosition.observe(viewLifecycleOwner) { onFlowerSent(it) }
        // Fills the list from the presenter's current items without waiting for the live data to
        // emit.
        updateUsers(presenter.getFollowItems())
        return binding.root
    }

    fun updateUsers(users: List<UserData>) {
        val binding = viewBinding.binding
        (binding.listView.adapter as UserFollowStateAdapter).let {
            it.users = users
            // The whole list is replaced, so every row is rebound.
            it.notifyDataSetChanged()
        }
    }

    fun onFlowerSent(position: Int) {
        val binding = viewBinding.binding
        val adapter = binding.listView.adapter as? UserFollowStateAdapter
        // A position outside the list sets nothing, because getOrNull returns null.
        adapter?.users?.getOrNull(position)?.state?.hasSentFlowers = true
        adapter?.notifyItemChanged(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}

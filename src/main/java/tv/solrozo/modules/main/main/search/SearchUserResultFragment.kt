/*
 * Shows user search results as a scrolling list with follow and open-profile actions, and loads
 * more results as the user nears the end. The view-model's users LiveData drives the list: the
 * presenter writes it from search, loadMore and its scoped data, and the fragment observes it and
 * rebuilds the adapter on each change. Search requests arrive as SearchEvent over the default
 * EventBus, which reaches this fragment only between onStart and onStop. A follow tap passes
 * through the navigator's phone gate and then the presenter, which calls back so the tapped row is
 * redrawn.
 */
package tv.solrozo.modules.main.main.search

import tv.solrozo.base.screen.EmptyViewState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.FragmentBehavior
import tv.solrozo.base.screen.PhoneBinder
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ScreenNavigator
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.components.ui.UserData
import tv.solrozo.modules.main.components.ui.UserFollowStateAdapter
import tv.solrozo.modules.main.databinding.MainSearchResultUserFragmentBinding

class SearchUserResultFragment : NoneArgumentsScreenFragment<SearchUserResultViewModel, SearchUserResultPresenter>(), FragmentBehavior {
    /**
     * Holds the list binding; isBound guards callbacks that can arrive after the view is
     * destroyed.
     */
    private val viewBinder = ViewBindingHolder<MainSearchResultUserFragmentBinding>(this)

    // (the decompiled needsLogin() = false is the default: screens do not ask for login)

    fun follow(userData: UserData, position: Int) {
        var presenter: SearchUserResultPresenter = presenter
        presenter.follow(userData.user.id, object : Function1<Throwable?, Unit> {
            override fun invoke(err: Throwable?) {
                // The view may already be gone when the request finishes
                if (viewBinder.isBound) {
                    val adapter = viewBinder.binding.listView.adapter as UserFollowStateAdapter
                    adapter.notifyItemChanged(position)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(searchEvent: SearchEvent) {
        showMessage(EmptyViewState())
        var presenter: SearchUserResultPresenter = presenter
        presenter.search(searchEvent.words)
    }

    override fun onStart() {
        super.onStart()
        // Pairing register here with unregister in onStop means events posted while the fragment
        // is stopped are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinder.set(MainSearchResultUserFragmentBinding.inflate(inflater, container, false))
        // Orientation 1 is vertical, and the list is not reversed.
        var layoutManager: LinearLayoutManager = LinearLayoutManager(requireContext(), 1, false)
        // The first lambda handles the follow action and the second opens the selected user; both
        // ignore their first argument.
        var adapter: UserFollowStateAdapter = UserFollowStateAdapter(this, listOf(), { _, data, position ->
            var loginGate: PhoneBinder? = screenNavigator?.transitionGate
            // Follows at once only when a gate exists and reports a bound phone; with no gate the
            // tap does nothing.
            var isLoggedIn: Boolean = loginGate != null && loginGate.isPhoneBound()
            if (isLoggedIn) {
                follow(data, position)
            } else {
                if (loginGate != null) {
                    // Follow once the user has logged in
                    loginGate.verifyPhone { loggedIn ->
                        if (loggedIn) {
                            follow(data, position)
                        }
                    }
                }
            }
        }, { _, data, _ ->
            UserInfoManager.onUserSelected(screenNavigator, data.user)
        })
        viewBinder.binding.listView.layoutManager = layoutManager
        viewBinder.binding.listView.adapter = adapter
        // Runs on every scroll event, so loadMore can be called many times in a row; the
        // presenter's loading flag drops the extra calls.
        viewBinder.binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                var vm: SearchUserResultViewModel = getViewModel()
                var listData: List<SearchUser>? = vm.users.value
                var listSize: Int = (if (listData !== null) listData.size else 0)
                if (listSize == 0) {
                    return
                }
                // Load the next page once the last visible row is within 10 items of the end
                var lastPosition = layoutManager.findLastVisibleItemPosition();
                var threshold = listSize - 10;
                // For example, with 30 users the threshold is 20, so loadMore starts once row 21
                // or later is visible.
                if (lastPosition > threshold) {
                    var presenter: SearchUserResultPresenter = presenter
                    presenter.loadMore()
                }
            }
        })
        val viewModel = getViewModel()
        var liveData: LiveData<List<SearchUser>> = getViewModel().users
        // Tied to the view lifecycle, so the observer stops when the view is destroyed and the
        // fragment is not kept by it.
        liveData.observe(getViewLifecycleOwner(), object : Observer<Any?> {
            override fun onChanged(userList: Any?) {
                updateUserList(userList as List<SearchUser>)
            }
        })
        // Fills the adapter straight away from the current value, so results kept in scoped data
        // show before the first observer delivery.
        updateUserList(presenter.currentUsers())
        return viewBinder.binding.getRoot()
    }

    /**
     * Converts each SearchUser to UserData, replaces the adapter's whole list and redraws every
     * row. An empty list also swaps the content for the empty-result icon and message, and this
     * includes the first fill before any search.
     */
    private fun updateUserList(users: List<SearchUser>) {
        val adapter = viewBinder.binding.listView.adapter as UserFollowStateAdapter
        var convertedList: MutableList<UserData> = ArrayList(users.size)
        for (user in users) {
            convertedList.add(user.toUserData())
        }
        adapter.users = convertedList
        adapter.notifyDataSetChanged()
        if (users.isEmpty()) {
            showMessageText(R.drawable.main_search_empty_icon, "很抱歉，没有找到相关结果")
        }
    }
}

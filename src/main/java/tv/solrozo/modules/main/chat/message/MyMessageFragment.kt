package tv.solrozo.modules.main.chat.message

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.account.AccountManager
import tv.solrozo.modules.main.chat.GetNotificationResponse
import tv.solrozo.modules.main.chat.NotificationAdapter
import tv.solrozo.modules.main.chat.NotificationListPresenter
import tv.solrozo.modules.main.chat.NotificationListViewModel
import tv.solrozo.modules.main.databinding.MainMineMyMessageFragmentBinding

/**
 * The mine screen's message list (mine/my_message_list): the four message kinds, then one row per
 * chat partner. Same data as the chat tab's notification page.
 */
@SuppressLint("NotifyDataSetChanged")
class MyMessageFragment : NoneArgumentsScreenFragment<NotificationListViewModel, NotificationListPresenter>() {
    private val bindingHolder = ViewBindingHolder<MainMineMyMessageFragmentBinding>(this)

    // The notification page's presenter and view model: no MyMessage* classes to find by name.
    override fun createPresenterClass() = NotificationListPresenter::class

    override fun createViewModelClass() = NotificationListViewModel::class

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle("我的消息")
        val binding = MainMineMyMessageFragmentBinding.inflate(inflater, container, false)
        bindingHolder.set(binding)
        binding.listView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.listView.adapter = NotificationAdapter(
            this,
            onLikeItemClicked = { ScreenRouter.openPage("main", "mine/like_message") },
            onCommentItemClicked = { ScreenRouter.openPage("main", "mine/comment_message") },
            onChorusItemClicked = { ScreenRouter.openPage("main", "mine/flower_message") },
            onOfficialItemClicked = { ScreenRouter.openPage("main", "mine/official_message") },
            onUserItemClicked = { _, user ->
                screenNavigator?.openWithArguments(UserMessageFragment::class.java, UserMessageArguments(null, user.user_id, 0))
            },
        )
        getViewModel().notifications.value?.let { showNotifications(it) }
        getViewModel().notifications.observe(viewLifecycleOwner) { showNotifications(it) }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (AccountManager.isLoggedIn()) {
            presenter.getNotificationData()
        }
    }

    private fun showNotifications(response: GetNotificationResponse) {
        val adapter = bindingHolder.binding.listView.adapter as NotificationAdapter
        adapter.messageList = response
        adapter.notifyDataSetChanged()
    }
}

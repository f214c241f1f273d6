/*
 * Shows the notification list screen, whose RecyclerView is fed from
 * NotificationListViewModel.notifications and refreshed through NotificationListPresenter. Taps on
 * a category row open the matching page through ScreenRouter, and taps on a user row open
 * UserMessageFragment for that user's id. The presenter is asked to reload on each resume when
 * logged in, and to clear on each ClearNotificationEvent. Both paths end by posting to the
 * LiveData, which this fragment observes to replace the adapter's list.
 */
package tv.solrozo.modules.main.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.account.AccountManager
import tv.solrozo.modules.main.chat.message.UserMessageArguments
import tv.solrozo.modules.main.chat.message.UserMessageFragment
import tv.solrozo.modules.main.databinding.MainChatNotificationListFragmentBinding

/**
 * Suppresses the lint warning for notifyDataSetChanged, which applyNotifications uses because it
 * swaps in a whole new response at once.
 */
@SuppressLint("NotifyDataSetChanged")
class NotificationListFragment : NoneArgumentsScreenFragment<NotificationListViewModel, NotificationListPresenter>() {
    private val viewBinding = ViewBindingHolder<MainChatNotificationListFragmentBinding>(this)

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding.set(MainChatNotificationListFragmentBinding.inflate(inflater, container, false))
        viewBinding.binding.notificationRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        viewBinding.binding.notificationRecyclerView.adapter = NotificationAdapter(
            this,
            onLikeItemClicked = {
                ScreenRouter.openPage("main", "mine/like_message")
            },
            onCommentItemClicked = {
                ScreenRouter.openPage("main", "mine/comment_message")
            },
            onChorusItemClicked = {
                ScreenRouter.openPage("main", "mine/flower_message")
            },
            onOfficialItemClicked = {
                ScreenRouter.openPage("main", "mine/official_message")
            },
            onUserItemClicked = {
                _, user ->
                screenNavigator?.openWithArguments(
                    UserMessageFragment::class.java,
                    UserMessageArguments(null, user.user_id, 0)
                )
            },
        )
        // Fills the list from a value loaded earlier, such as when the view is recreated while the
        // view model survives.
        getViewModel().notifications.value?.let { applyNotifications(it) }

        // Bound to viewLifecycleOwner, so updates stop once this view is destroyed, even if the
        // fragment itself lives on.
        getViewModel().notifications.observe(viewLifecycleOwner) { applyNotifications(it) }

        return viewBinding.binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered for the whole fragment lifetime, not the view's, so clear events still reach
        // the presenter while the view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * Reloads on every resume, so the list is refreshed when returning from a message page;
     * logged-out users get no request.
     */
    override fun onResume() {
        super.onResume()

        if (AccountManager.isLoggedIn()) {
            presenter.getNotificationData()
        }
    }

    /**
     * Replaces the adapter's entire data with the response and redraws every row; the cast relies
     * on the adapter set in onCreateContentView.
     */
    private fun applyNotifications(response: GetNotificationResponse) {
        (viewBinding.binding.notificationRecyclerView.adapter as NotificationAdapter).messageList = response
        (viewBinding.binding.notificationRecyclerView.adapter as NotificationAdapter).notifyDataSetChanged()
    }

    /**
     * MAIN mode delivers the event on the main thread whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClearNotificationEvent(event: ClearNotificationEvent) {
        presenter.clearNotification()
    }
}

/*
 * Shows a private-message conversation with one user and lets the viewer send, delete and page
 * through messages. onCreateContentView builds the list, popups and observers, then asks the
 * presenter for user info and the first page of messages. Results come back through the view
 * model's LiveData into updateUserInfo and updateMessageList. The view model also holds
 * deletePosition, which a long press sets and onDeleteClick reads. Work that finishes after a
 * delay or a request checks bindingHolder.isBound before touching views.
 */
package tv.solrozo.modules.main.chat.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

import tv.solrozo.libraries.utils.DisplayUtils

import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.account.BlackListManager
import tv.solrozo.components.user.User
import tv.solrozo.libraries.ui.dialog.ActionPopupWindow
import tv.solrozo.libraries.ui.dialog.PopupMenuItem
import tv.solrozo.modules.main.MainConfig
import tv.solrozo.modules.main.MainModule
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.components.GetUserMessageListResponseItem
import tv.solrozo.modules.main.databinding.MainMineUserMessageFragmentBinding
import tv.solrozo.libraries.utils.setRoundedCorners

class UserMessageFragment : BaseScreenFragment<UserMessageArguments, UserMessageViewModel, UserMessagePresenter>() {

    companion object

    /**
     * Holds the binding only while a view exists; isBound is the guard used by delayed and
     * asynchronous callbacks.
     */
    private val bindingHolder = ViewBindingHolder<MainMineUserMessageFragmentBinding>(this)

    /**
     * Created in onCreateContentView, so onMoreClick must not run before the view is built.
     */
    private lateinit var morePopupWindow: ActionPopupWindow
    /**
     * Nullable and created only when null, so one popup instance survives across view recreations
     * of this fragment.
     */
    private var deletePopupWindow: PopupWindow? = null

    /**
     * KeyboardListener reports a closed keyboard as height 0 (there is no separate hide hook).
     */
    private fun onKeyboardClosed() {
        // Removes the margin that onKeyboardHeightChanged added for an open keyboard.
        val bottomContainer = bindingHolder.binding.bottomContainer
        val layoutParams = bottomContainer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = 0
        bottomContainer.layoutParams = layoutParams

        // The scroll runs 200 ms later in the view model's scope, which can outlive the view, so
        // the isBound check keeps it off a destroyed binding.
        getViewModel().viewModelScope.launch {
            delay(200L)
            if (!bindingHolder.isBound) return@launch
            val messageList = getViewModel().messageList.value ?: return@launch
            if (messageList.isNotEmpty()) {
                // Position 0 sits at the bottom of the reversed layout.
                bindingHolder.binding.listView.smoothScrollToPosition(0)
            }
        }
    }

    override fun onKeyboardHeightChanged(height: Int) {
        super.onKeyboardHeightChanged(height)
        // Any non-zero height becomes the bottom margin; for example an 800 px keyboard lifts the
        // input container by 800 px.
        if (height == 0) {
            onKeyboardClosed()
            return
        }
        val bottomContainer = bindingHolder.binding.bottomContainer
        val layoutParams = bottomContainer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = height
        bottomContainer.layoutParams = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingHolder.set(MainMineUserMessageFragmentBinding.inflate(inflater, container, false))

        // The third argument turns on reverseLayout, so position 0 is drawn at the bottom and the
        // list grows upward.
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
        bindingHolder.binding.listView.layoutManager = layoutManager
        // The adapter gets the other user's icon and the current account's icon, with an empty
        // string when either is missing.
        bindingHolder.binding.listView.adapter = UserMessageAdapter(this, getViewModel().arguments.user?.icon ?: "", AccountManager.accountData?.icon ?: "")
        bindingHolder.binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val messageCount = getViewModel().messageList.value?.size ?: 0
                // No paging happens while 20 or fewer messages are loaded.
                if (messageCount <= 20) return
                // The list is reversed, so nearing its end means older messages should be loaded
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // With 30 messages, a load starts once the last visible position passes 20, that
                // is, positions 21 to 29.
                if (lastVisibleItemPosition > messageCount - 10) {
                    presenter.requestMessages(false)
                }
            }
        })
        setRoundedCorners(bindingHolder.binding.contentEditText, DisplayUtils.dpToPx(requireContext(), 8.0f))

        morePopupWindow = ActionPopupWindow(this).also {
            it.addItem(PopupMenuItem("查看个人主页") { _, _ ->
                it.dismiss()
                // JsonPrimitive of a null name or icon yields a JSON null, so the page always
                // receives all three keys.
                ScreenRouter.openPage("main", "user/info", JsonObject(mapOf("userId" to JsonPrimitive(getViewModel().arguments.userId), "userName" to JsonPrimitive(getViewModel().arguments.user?.name), "userImage" to JsonPrimitive(getViewModel().arguments.user?.icon))).toString())
            })
            it.addItem(PopupMenuItem("举报") { _, _ ->
                it.dismiss()
                showToast("举报成功")
            })
        }

        getNavigationBar().addRightIcon(R.drawable.main_mine_user_message_more_icon) { onMoreClick() }
        bindingHolder.binding.sendButton.setOnClickListener { onSendClick() }

        if (deletePopupWindow == null) {
            val width = DisplayUtils.dpToPx(requireContext(), 70.0f)
            val height = DisplayUtils.dpToPx(requireContext(), 86.5f)
            // The fourth argument makes the popup focusable; its whole content is the delete
            // image, and a tap on it runs onDeleteClick.
            deletePopupWindow = PopupWindow(AppCompatImageView(requireContext()).also {
                it.setImageResource(R.drawable.main_mine_user_message_delete)
            }, width, height, true).also {
                it.contentView.setOnClickListener {
                    onDeleteClick()
                }
            }
        }

        // The banner appears only when the module model supplies warning text.
        if (MainModule.model.system_warning_text.isNotEmpty()) {
            bindingHolder.binding.tipTextView.visibility = View.VISIBLE
            setRoundedCorners(bindingHolder.binding.tipTextView, DisplayUtils.dpToPx(BaseApplication.instance, 8.0f))
            bindingHolder.binding.tipTextView.text = MainModule.model.system_warning_text
        } else {
            bindingHolder.binding.tipTextView.visibility = View.GONE
        }

        // Draws any list the view model already holds at once, before the observers below are
        // attached.
        getViewModel().messageList.value?.let {
            updateMessageList(it)
        }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed, while
        // the view model keeps its data.
        getViewModel().userLiveData.observe(viewLifecycleOwner, Observer { user: User -> updateUserInfo(user) })
        getViewModel().messageList.observe(viewLifecycleOwner, Observer { messageList: List<GetUserMessageListResponseItem> -> updateMessageList(messageList) })

        presenter.requestUserInfoIfNeeded()
        presenter.requestMessages(true)
        return bindingHolder.binding.root
    }

    /**
     * Deletion is offered only when the arguments' from equals 0; the Boolean tells the caller
     * whether the press was handled.
     */
    fun showDeletePopup(position: Int, view: View): Boolean {
        if (getViewModel().arguments.from != 0) return false
        // Stores the pressed position for onDeleteClick.
        getViewModel().deletePosition = position
        val previewHeight = DisplayUtils.dpToPx(requireContext(), 86.5f)
        val height = view.height
        val width = view.width
        val popWidth = DisplayUtils.dpToPx(requireContext(), 70.0f)
        // Centre the popup horizontally above the pressed item
        val x = (width - popWidth) / 2
        // showAsDropDown places the popup below the anchor, so moving up by the item height plus
        // the popup height puts it above the item.
        deletePopupWindow?.showAsDropDown(view, x, -height - previewHeight)
        return true
    }

    /**
     * Opens the same profile page with the same JSON as the first entry of the more menu.
     */
    fun openUserInfo(adapter: UserMessageAdapter) {
        ScreenRouter.openPage("main", "user/info", JsonObject(mapOf("userId" to JsonPrimitive(getViewModel().arguments.userId), "userName" to JsonPrimitive(getViewModel().arguments.user?.name), "userImage" to JsonPrimitive(getViewModel().arguments.user?.icon))).toString())
    }

    private fun onMoreClick() {
        morePopupWindow.show()
    }

    private fun onSendClick() {
        // The blacklist check runs before any content is read or sent.
        if (BlackListManager.isBlacklisted(getViewModel().arguments.userId)) {
            showToast("您已被对方拉黑，禁止给对方私信")
            return
        }
        val content = bindingHolder.binding.contentEditText.text.toString()
        // The input is cleared only in the success callback, and only if the view still exists.
        presenter.send(content) {
            if (bindingHolder.isBound) {
                bindingHolder.binding.contentEditText.setText("")
            }
        }
    }

    private fun onDeleteClick() {
        deletePopupWindow?.dismiss()
        val selectDeletePosition = getViewModel().deletePosition
        // getOrNull ends the delete quietly if the stored position no longer fits the current
        // list.
        val item = getViewModel().messageList.value?.getOrNull(selectDeletePosition) ?: return
        presenter.deleteMessage(item.id) {
            if (!bindingHolder.isBound) return@deleteMessage
            // The list is changed in place, only when it is an ArrayList, and LiveData is not
            // told, so the adapter is notified by hand.
            val messageList = getViewModel().messageList.value as? ArrayList ?: return@deleteMessage
            messageList.removeAt(selectDeletePosition)
            val adapter = bindingHolder.binding.listView.adapter as? UserMessageAdapter ?: return@deleteMessage
            adapter.notifyItemRemoved(selectDeletePosition)
            // Rebinding from the removed position to the end keeps the positions the remaining
            // rows hold in step with the list.
            adapter.notifyItemRangeChanged(selectDeletePosition, messageList.size)
        }
    }

    private fun updateUserInfo(user: User) {
        setTitle(user.name)
        val viewAdapter = bindingHolder.binding.listView.adapter as UserMessageAdapter
        // The whole list is redrawn only when the other user's icon actually changed.
        if (viewAdapter.userImage != user.icon) {
            viewAdapter.userImage = user.icon
            viewAdapter.notifyDataSetChanged()
        }
    }

    private fun updateMessageList(messageList: List<GetUserMessageListResponseItem>) {
        val viewAdapter = bindingHolder.binding.listView.adapter as UserMessageAdapter
        viewAdapter.messages = messageList
        // Every update redraws the whole list and then jumps to position 0 at the bottom.
        viewAdapter.notifyDataSetChanged()
        if (messageList.isNotEmpty()) {
            bindingHolder.binding.listView.scrollToPosition(0)
        }
    }
}

/*
 * Shows the comment-message list and pages through it, with a navigation-bar action that clears
 * all comment messages. The fragment draws whatever list the view model's `messages` LiveData
 * holds and sends user actions to `CommentMessagePresenter`. The presenter loads pages through
 * `MessageManager` and posts the shared list back into `messages`. Scrolling near the end of the
 * list asks the presenter for another page, and the view model's `loading` and `hasMore` flags
 * stop duplicate or useless requests.
 */
package tv.solrozo.modules.main.chat.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.modules.main.components.GetCommentMessageListResponseItem
import tv.solrozo.modules.main.components.MessageManager
import tv.solrozo.modules.main.databinding.MainMineCommentMessageFragmentBinding

class CommentMessageFragment : NoneArgumentsScreenFragment<
    CommentMessageViewModel,
    CommentMessagePresenter,
    >() {

    private val viewBinding = ViewBindingHolder<MainMineCommentMessageFragmentBinding>(this)

    /**
     * Replaces the adapter's whole list and redraws every row, so each new page or the cleared
     * list is shown in full rather than as a diff.
     */
    private fun renderMessages(messages: List<GetCommentMessageListResponseItem>) {
        viewBinding.binding.listView.adapter.apply {
            this as CommentMessageAdapter
            this.messages = messages
            notifyDataSetChanged()
        }
    }

    /**
     * Asks for confirmation before clearing; only the positive button closes the dialog and then
     * starts the presenter's delete, while the negative button just closes it.
     */
    private fun showDeleteMessage() {
        AlertDialog.Builder(this).apply {
            setTitle("提示")
            setMessage("确定清空评论消息么？")
            setPositiveText("确定")
            setOnPositiveClick {
                it.dismiss()

                this@CommentMessageFragment.presenter.deleteAllMessage()
            }
            setNegativeText("取消")
            setOnNegativeClick {
                it.dismiss()
            }
        }.create().show()
    }

    fun openVideo(adapter: CommentMessageAdapter, sceneId: Int, sceneType: Int) {
        presenter.openVideo(sceneId, sceneType)
    }

    /**
     * Builds the page arguments as a JSON string, so for example userId 42 is passed as
     * {"userId":42} when the user info page of the main module opens.
     */
    fun openUserInfo(adapter: CommentMessageAdapter, userId: Int) {
        val args : JsonObject = JsonObject(mapOf("userId" to JsonPrimitive(userId)))
        ScreenRouter.openPage("main", "user/info", args.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val session =
            MessageManager.data.sessions.commentMsg
        // The title comes from the comment session held in `MessageManager`, not from the loaded
        // list.
        setTitle(session.name)

        val current =
            MainMineCommentMessageFragmentBinding.inflate(inflater, container, false)
        viewBinding.set(current)

        getNavigationBar().addRightButton("清空消息") {
            // Pressing the clear button with a null or empty list does nothing, so no confirmation
            // appears when there is nothing to delete.
            if (getViewModel().messages.value.isNullOrEmpty()) {
                return@addRightButton
            }
            showDeleteMessage()
        }


        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        current.listView.layoutManager = layoutManager
        current.listView.adapter = CommentMessageAdapter(this)
        current.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val count = getViewModel().messages.value?.count() ?: 0
                // Lists of 20 items or fewer never trigger paging from scrolling.
                if (count <= 20) {
                    return
                }
                // Load the next page once the list is scrolled close to its end
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                // With 30 items, a last visible position of 21 or more passes 21 > 20 and requests
                // the next page; the presenter's `loading` flag drops repeat calls while a request
                // is running.
                if (lastPosition > count - 10) {
                    presenter.requestMessages()
                }
            }
        })

        // Draws any list already cached in the view model at once, so the screen is filled before
        // the first request finishes.
        getViewModel().messages.value.let {
            if (it != null) {
                renderMessages(it)
            }
        }
        getViewModel().messages.observe(viewLifecycleOwner) {
            renderMessages(it)
        }

        // With a fresh view model the cursor is null, so this first request loads the first page
        // and also refreshes the sessions.
        presenter.requestMessages()
        return viewBinding.binding.root
    }
}

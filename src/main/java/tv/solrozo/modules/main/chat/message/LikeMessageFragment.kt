/*
 * Shows the like messages in a vertical RecyclerView and offers a navigation-bar button that
 * clears them all after the user confirms. The presenter publishes message lists to the view
 * model's messages LiveData. The fragment observes that LiveData and hands each list to the
 * adapter. Scrolling near the end of a list of more than 20 items asks the presenter for the next
 * page, and the presenter's loading and hasMore flags block repeated requests. Taps on rows come
 * back from the adapter through onVideoClick and openUserInfo.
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
import tv.solrozo.modules.main.components.GetLikeMessageListResponseItem
import tv.solrozo.modules.main.components.MessageManager
import tv.solrozo.modules.main.databinding.MainMineLikeMessageFragmentBinding

class LikeMessageFragment : NoneArgumentsScreenFragment<LikeMessageViewModel, LikeMessagePresenter>() {
    private val bindingHolder = ViewBindingHolder<MainMineLikeMessageFragmentBinding>(this)

    @Suppress("UNUSED_PARAMETER")
    private fun onClearClick(view: View) {
        // A null or empty list returns early, so the confirmation dialog only appears when there
        // is something to clear.
        val messages = getViewModel().messages.value
        if (messages.isNullOrEmpty()) return
        showDeleteDialog()
    }

    private fun renderMessages(messages: List<GetLikeMessageListResponseItem>) {
        // The cast depends on onCreateContentView having installed a LikeMessageAdapter. Each call
        // replaces the whole list and redraws every row.
        val adapter = bindingHolder.binding.listView.adapter as LikeMessageAdapter
        adapter.messages = messages
        adapter.notifyDataSetChanged()
    }

    fun onVideoClick(adapter: LikeMessageAdapter, sceneId: Int, sceneType: Int) {
        // Only sceneId reaches WorkManager. The presenter receives sceneType but does not pass it
        // on.
        presenter.openVideo(sceneId, sceneType)
    }

    fun openUserInfo(adapter: LikeMessageAdapter, userId: Int) {
        // The router takes its arguments as a JSON string, so userId 42 becomes {"userId":42}.
        val arguments = JsonObject(mapOf("userId" to JsonPrimitive(userId)))
        ScreenRouter.openPage("main", "user/info", arguments.toString())
    }

    private fun showDeleteDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
        builder.setMessage("确定清空点赞消息么？")
        builder.setPositiveText("确定")
        builder.setOnPositiveClick { dialog ->
            dialog.dismiss()
            // The dialog closes before deletion starts, and the presenter runs the deletion under
            // its loading indicator.
            presenter.deleteAllMessages()
        }
        builder.setNegativeText("取消")
        builder.setOnNegativeClick { dialog ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The title is the name of the like session in MessageManager's shared data.
        setTitle(MessageManager.data.sessions.likeMsg.name)
        val binding = MainMineLikeMessageFragmentBinding.inflate(inflater, container, false)
        // The binding must be set before any bindingHolder.binding access below, including the
        // access in renderMessages.
        bindingHolder.set(binding)
        getNavigationBar().addRightButton("清空消息") { view -> onClearClick(view) }
        val listLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        bindingHolder.binding.listView.setLayoutManager(listLayoutManager)
        bindingHolder.binding.listView.setAdapter(LikeMessageAdapter(this))
        bindingHolder.binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Load the next page when a long list is scrolled near its end
                val itemCount = getViewModel().messages.value?.size ?: 0
                // Lists of 20 items or fewer never page from scrolling.
                if (itemCount <= 20) return
                val lastVisibleItem = listLayoutManager.findLastVisibleItemPosition()
                // With 30 items, the next page is requested once the last visible position is 21
                // or higher.
                if (lastVisibleItem > (itemCount - 10)) {
                    presenter.requestMessages()
                }
            }
        })
        // An already cached list is drawn right away instead of waiting for the observer.
        getViewModel().messages.value?.let(::renderMessages)
        getViewModel().messages.observe(viewLifecycleOwner) { messages ->
            renderMessages(messages)
        }
        // The first request has a null cursor, so it loads the first page and also refreshes
        // sessions.
        presenter.requestMessages()
        return bindingHolder.binding.root
    }
}

/*
 * Shows the chorus message list. It wires a ChorusMessageAdapter into the RecyclerView, asks the
 * presenter for messages on creation and again when scrolling near the end, and redraws the list
 * from the view model's flowerMessages. Row clicks come back through openScene, returnFlower and
 * openUserInfo. A finished flower return arrives as a position in sendFlowerResult and is applied
 * by markFlowerReturned. A navigation-bar button clears all messages after a confirmation dialog.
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
import tv.solrozo.modules.main.components.GetChorusMessageListResponseItem
import tv.solrozo.modules.main.components.MessageManager
import tv.solrozo.modules.main.databinding.MainMineChorusMessageFragmentBinding

class ChorusMessageFragment : NoneArgumentsScreenFragment<ChorusMessageViewModel, ChorusMessagePresenter>() {

    private val binding = ViewBindingHolder<MainMineChorusMessageFragmentBinding>(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setTitle(MessageManager.data.sessions.flowerMsg.name)
        binding.set(MainMineChorusMessageFragmentBinding.inflate(inflater, container, false))
        getNavigationBar().addRightButton("清空消息") {
            // The clear button does nothing when the list is null or empty, so the dialog only
            // appears when there is at least one message.
            getViewModel().flowerMessages.value?.takeIf { it.isNotEmpty() }?.let {
                showDeleteMessage()
            }
        }
        val layoutManager = LinearLayoutManager(requireContext())
        binding.binding.listView.layoutManager = layoutManager
        binding.binding.listView.adapter = ChorusMessageAdapter(this)

        binding.binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Load more once a list of over 20 items is scrolled near its last 10 entries
                val count = getViewModel().flowerMessages.value?.size ?: 0
                if (count > 20) {
                    val position = layoutManager.findLastVisibleItemPosition()
                    // For example, with 30 loaded items a load is requested once the last visible
                    // index exceeds 20; this check runs on each scroll callback, so
                    // requestMessages can be called repeatedly while the list stays near its end.
                    if (position > (count - 10)) {
                        presenter.requestMessages()
                    }
                }
            }
        })

        // Applies the values the view model already holds before observing, so a recreated view
        // shows the existing list and returned flags at once.
        getViewModel().flowerMessages.value?.let { updateMessages(it) }
        getViewModel().sendFlowerResult.value?.let { markFlowerReturned(it) }

        getViewModel().flowerMessages.observe(viewLifecycleOwner) {
            updateMessages(it)
        }

        getViewModel().sendFlowerResult.observe(viewLifecycleOwner) {
            markFlowerReturned(it)
        }

        presenter.requestMessages()
        return binding.binding.root
    }

    private fun updateMessages(messages: List<GetChorusMessageListResponseItem>) {
        val adapter = binding.binding.listView.adapter as ChorusMessageAdapter
        adapter.setMessages(messages)
        // The whole list is replaced, so every row is rebound rather than diffed.
        adapter.notifyDataSetChanged()
    }

    fun openScene(
        adapter: ChorusMessageAdapter,
        sceneId: Int,
        sceneType: Int
    ) {
        presenter.openVideo(sceneId, sceneType)
    }

    fun returnFlower(
        holdUserId: Int,
        position: Int
    ) {
        presenter.sendFlower(holdUserId, position)
    }

    fun openUserInfo(
        adapter: ChorusMessageAdapter,
        userId: Int
    ) {
        // A userId of 42 becomes the string {"userId":42}, which is passed as the argument of the
        // main module's user/info page.
        val args = JsonObject(mapOf("userId" to JsonPrimitive(userId)))
        ScreenRouter.openPage("main", "user/info", args.toString())
    }

    fun markFlowerReturned(position: Int) {
        val adapter = binding.binding.listView.adapter as? ChorusMessageAdapter
        // Changes the item in place to status 2, so the next bind shows the grey label and ignores
        // further taps; getOrNull leaves the list unchanged for an out-of-range position.
        adapter?.getMessages()?.getOrNull(position)?.return_flower_status = 2
        adapter?.notifyItemChanged(position)
    }

    fun showDeleteMessage() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
        builder.setMessage("确定清空${MessageManager.data.sessions.flowerMsg.name}消息么？")
        builder.setPositiveText("确定")
        // Confirming dismisses the dialog and asks the presenter to delete every message, while
        // cancelling only dismisses it.
        builder.setOnPositiveClick { dialog ->
            dialog.dismiss()
            presenter.deleteAllMessage()
        }
        builder.setNegativeText("取消")
        builder.setOnNegativeClick { dialog ->
            dialog.dismiss()
        }
        builder.create().show()
    }


}

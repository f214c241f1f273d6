/*
 * Shows the official-message list in a vertical RecyclerView, loads further pages as the user
 * scrolls near the end, and clears all messages after a confirmation dialog. The presenter writes
 * results into the view model's messages LiveData. This fragment observes that LiveData and
 * rebinds the adapter from it, so the presenter never touches views. The binding must be set in
 * onCreateContentView before any listener or observer reads bindingHolder.binding.
 */
package tv.solrozo.modules.main.chat.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.modules.main.components.GetOfficialMessageListResponseItem
import tv.solrozo.modules.main.components.MessageManager
import tv.solrozo.modules.main.databinding.MainMineOfficialMessageFragmentBinding

class OfficialMessageFragment : NoneArgumentsScreenFragment<OfficialMessageViewModel, OfficialMessagePresenter>() {
    val bindingHolder = ViewBindingHolder<MainMineOfficialMessageFragmentBinding>(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title and the dialog text both read the session name from MessageManager, so they
        // match the same session entry.
        setTitle(MessageManager.data.sessions.officialMsg.name)
        val binding = MainMineOfficialMessageFragmentBinding.inflate(inflater, container, false)
        bindingHolder.set(binding)

        getNavigationBar().addRightButton("清空消息") {
            onClearClicked(it)
        }

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        bindingHolder.binding.listView.layoutManager  = layoutManager
        bindingHolder.binding.listView.adapter = OfficialMessageAdapter(this)
        bindingHolder.binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val itemCount = getViewModel().messages.value?.size ?: 0
                // A list of 20 or fewer items never pages from scrolling; the first page comes
                // from the explicit request at the end of onCreateContentView.
                if (itemCount <= 20) {
                    return
                }
                // Load the next page once the list is scrolled close to its end
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                // With 30 items, any last visible position from 21 to 29 asks for more. Repeated
                // scroll events during a load are dropped by the presenter's loading flag, not
                // here.
                if (lastVisible > itemCount - 10) {
                    presenter.requestMessages()
                }
            }
        })
        // Shows whatever list the view model already holds before the observer is attached; the
        // observer then rebinds on each later post.
        getViewModel().messages.value?.let {
            showMessages(it)
        }
        getViewModel().messages.observe(viewLifecycleOwner) {
            showMessages(it)
        }
        // The first request runs with a null cursor, which the presenter treats as the first page.
        presenter.requestMessages()
        MessageManager.refreshSessions()
        return bindingHolder.binding.root
    }

    private fun onClearClicked(view: View) {
        // With nothing loaded there is nothing to clear, so no dialog is shown.
        if (getViewModel().messages.value.isNullOrEmpty()) {
            return
        }
        showDeleteMessageDialog()
    }

    private fun showMessages(messages: List<GetOfficialMessageListResponseItem>) {
        val adapter = (bindingHolder.binding.listView.adapter as OfficialMessageAdapter)
        adapter.setMessages(messages)
        // The whole list is replaced on every post, so the adapter is fully rebound rather than
        // updated item by item.
        adapter.notifyDataSetChanged()
    }

    private fun showDeleteMessageDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
        builder.setMessage("确定清空" + MessageManager.data.sessions.officialMsg.name + "消息么？")
        builder.setPositiveText("确定")
        // The dialog is dismissed before the delete starts; the empty list then arrives through
        // the observer.
        builder.setOnPositiveClick {
            it.dismiss()
            presenter.deleteAllMessages()
        }
        builder.setNegativeText("取消")
        builder.setOnNegativeClick { it.dismiss() }
        builder.create().show()
    }

}

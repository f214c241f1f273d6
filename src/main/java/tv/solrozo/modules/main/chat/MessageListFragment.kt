/*
 * Screen that shows the karaoke room strip and joins rooms. On view creation it installs an empty
 * adapter, asks the presenter to load the list, and observes the view model's LiveData so each
 * posted list replaces the adapter contents. A join goes from an adapter tap to joinRoom, then
 * through the permission check, and only on a grant to presenter.joinRoom. The permission callback
 * drops results once the context or binding is gone.
 */
package tv.solrozo.modules.main.chat

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.PermissionState
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.utils.PermissionUtils
import tv.solrozo.libraries.utils.Permission
import tv.solrozo.modules.main.databinding.MainChatMessageListFragmentBinding

class MessageListFragment : NoneArgumentsScreenFragment<MessageListViewModel, MessageListPresenter>() {
    private val bindingDelegate = ViewBindingHolder<MainChatMessageListFragmentBinding>(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingDelegate.set(MainChatMessageListFragmentBinding.inflate(inflater, container, false));

        // Horizontal layout, not reversed.
        bindingDelegate.binding.ktvFriendsListRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        // Starts empty so the strip shows nothing until data arrives; showFriendsList casts this
        // adapter back, so it must stay a KtvFriendsListAdapter.
        bindingDelegate.binding.ktvFriendsListRecyclerView.adapter = KtvFriendsListAdapter(this, listOf())

        // The refresh starts before the observer is attached, but LiveData hands its latest value
        // to a newly active observer, so an early result is not lost.
        presenter.refreshKaraokeUserList()

        val list = getViewModel().getKaraokeUsers()
        // Tied to the view lifecycle so updates stop when the view is destroyed.
        list.observe(viewLifecycleOwner, Observer { list -> showFriendsList(list) })

        return bindingDelegate.binding.root
    }

    /**
     * Calls the callback with null only on Granted; every other outcome shows a dialog or toast
     * and never calls it.
     */
    private fun checkRecordPermissions(callback: (errMsg: String?) -> Unit) {
        val permList = listOf(
            Permission(Manifest.permission.RECORD_AUDIO, BaseApplication.instance),
            Permission(Manifest.permission.CAMERA, BaseApplication.instance),
        )
        requireScreenActivity().requestPermissions(permList, false) { perm ->
            if (context == null || !bindingDelegate.isBound) {
                return@requestPermissions
            }
            when (perm) {
                PermissionState.Granted -> {
                    callback(null)
                }
                PermissionState.NotRequest -> {
                    // NotRequest shows the explanation dialog instead of a toast.
                    PermissionUtils.showAudioRecordExplainDlg(this)
                }
                else -> {
                    // Any other state shows a toast saying recording permission is needed to enter
                    // the room.
                    showToast("需要开启录音权限才能进入歌房K歌!")
                }
            }
        }
    }

    fun joinRoom(roomId: Int, code: Int) {
        // errMsg is unused; reaching this block already means both permissions were granted.
        checkRecordPermissions { errMsg ->
            presenter.joinRoom(roomId, code)
        }
    }

    private fun showFriendsList(list: List<GetKaraokeListResponseItem>) {
        // An empty list hides the strip entirely.
        if (list.isEmpty()) {
            bindingDelegate.binding.ktvFriendsListRecyclerView.visibility = View.GONE
        } else {
            bindingDelegate.binding.ktvFriendsListRecyclerView.visibility = View.VISIBLE
        }
        val adapter = bindingDelegate.binding.ktvFriendsListRecyclerView.adapter as KtvFriendsListAdapter
        adapter.setConversationList(list)
        // A full rebind is needed because setConversationList does not notify.
        adapter.notifyDataSetChanged()
    }
}

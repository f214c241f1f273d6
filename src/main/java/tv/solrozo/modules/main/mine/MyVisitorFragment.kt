/*
 * Shows the visitor list screen as a vertical RecyclerView backed by MyVisitorAdapter. Tapping a
 * row opens that user's info page, and scrolling near the end asks the presenter for more.
 * Visitors arrive two ways: the presenter's current list is shown once when the view is created,
 * and every later value of the view model's visitors LiveData replaces the adapter's list through
 * showVisitors.
 */
package tv.solrozo.modules.main.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.json.JsonPrimitive
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.main.databinding.MainMineMyVisitorFragmentBinding

class MyVisitorFragment :
    NoneArgumentsScreenFragment<MyVisitorViewModel, MyVisitorPresenter>() {
    private val bindingDelegate = ViewBindingHolder<MainMineMyVisitorFragmentBinding>(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setTitle("访客")
        val binding = MainMineMyVisitorFragmentBinding.inflate(inflater, container, false)
        bindingDelegate.set(binding)
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        bindingDelegate.binding.listView.layoutManager = layoutManager
        // On tap, the visitor's id, name and image are packed into a JSON object and passed as the
        // argument string to the main module's user/info page. The adapter and position are
        // unused.
        bindingDelegate.binding.listView.adapter =
            MyVisitorAdapter(this, emptyList(), onItemClickedListener = { adapter, user, _ ->
                val userJson = kotlinx.serialization.json.JsonObject(
                    mapOf(
                        "userId" to JsonPrimitive(user.id),
                        "userName" to JsonPrimitive(user.user_name),
                        "userImage" to JsonPrimitive(user.user_image)
                    )
                )
                ScreenRouter.openPage("main", "user/info", userJson.toString())
            })
        bindingDelegate.binding.listView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visitorCount = getViewModel().visitors.value?.size ?: 0
                if (visitorCount == 0) {
                    return
                }
                // Load the next page once the list is scrolled near its end.
                val visibleItemPosition = layoutManager.findLastVisibleItemPosition()
                // With 25 visitors loaded, reaching item 16 triggers loadMore because 16 > 15.
                // Each further scroll event past that point calls it again.
                if (visibleItemPosition > visitorCount - 10) {
                    presenter.loadMore()
                }
            }
        })
        // The observer force-unwraps the value, so a null posted to visitors throws.
        getViewModel().visitors.observe(viewLifecycleOwner) { showVisitors(it!!) }
        showVisitors(presenter.getVisitors())
        return bindingDelegate.binding.root
    }

    fun showVisitors(users: List<VisitorListResponseItem>) {
        (bindingDelegate.binding.listView.adapter as MyVisitorAdapter).let {
            it.visitorList = users
            it.notifyDataSetChanged()
        }
    }

}

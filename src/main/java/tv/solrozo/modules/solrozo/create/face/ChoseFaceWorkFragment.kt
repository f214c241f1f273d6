/*
 * Shows a grid of face works and requests the first page each time the content view is built, then
 * asks for more as scrolling nears the end. The list arrives through the view model's workList
 * LiveData, which this fragment observes to replace the adapter's items. When a work is tapped,
 * the presenter fetches that work's scene. Only then does the fragment open the scenes screen with
 * the work id, both face ids from these arguments and the scene, and log a stat event.
 */
package tv.solrozo.modules.solrozo.create.face

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseFaceBinding

class ChoseFaceWorkFragment : BaseScreenFragment<ChoseFaceWorkArguments, ChoseFaceWorkViewModel, ChoseFaceWorkPresenter>() {

  private val bindingHolder = ViewBindingHolder<SolrozoCreateChooseFaceBinding>(this)
  private val workAdapter = FaceWorkAdapter(::onSelected)

  val isNavigationEnabled: Boolean = false

  private fun onSelected(faceWork: FaceWork) {
    // Navigation and logging run only inside this callback, after the scene has been returned for
    // the tapped work id.
    presenter.getWorkFaceScene(faceWork.id) { scene ->
      screenNavigator?.openWithArguments(FaceWorkScenesFragment::class.java, FaceWorkScenesArguments(faceWork.id, getViewModel().arguments.female_face_id, getViewModel().arguments.male_face_id, scene))
      StatUtils.logEvent("face_swap_work")
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    bindingHolder.set(SolrozoCreateChooseFaceBinding.inflate(layoutInflater, container, false))
    bindingHolder.binding.ivBack.setOnClickListener {
      screenNavigator?.pop()
    }
    bindingHolder.binding.rvWork.adapter = workAdapter
    bindingHolder.binding.rvWork.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // An empty list skips paging, but a null list falls through and counts as size 0 below.
        if (getViewModel().workList.value?.isEmpty() == true) {
          return
        }
        val lastVisiblePosition = recyclerView.layoutManager.let { it as GridLayoutManager }.findLastVisibleItemPosition()
        // Prefetch threshold: with 30 items, more are requested once the last visible position
        // passes 20. This runs on every scroll event past that point, so loadMoreFaceWork may be
        // called repeatedly.
        if (lastVisiblePosition > (getViewModel().workList.value?.size ?: 0) - 10) {
          presenter.loadMoreFaceWork()
        }
      }
    })
    // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Each emission
    // replaces the adapter's whole list.
    getViewModel().workList.observe(viewLifecycleOwner) {
      workAdapter.replaceWorks(it)
    }
    presenter.loadFaceWork()
    return bindingHolder.binding.root
  }

  fun isPresenterLazy(): Boolean = false

  fun isFullScreenContent(): Boolean = true
}

/*
 * Shows a horizontal row of course tags above a vertical list of course videos, and opens a chosen
 * course in a video pager. onCreateContentView sets up both RecyclerViews and observes the view
 * model's two LiveData. The presenter posts network results into that LiveData, and the observers
 * push each list into its adapter. When no categories are cached yet, the first request has a null
 * type, which also fills the tags. A typed request through loadCourses replaces only the courses
 * and records the selected tag position.
 */
package tv.solrozo.modules.solrozo.course

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.ui.video.player.VideoPlayerBase
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerArguments
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerFragment
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSongStudyCourseFragmentBinding

class StudyCourseFragment : BaseScreenFragment<StudyCourseArguments, StudyCourseViewModel, StudyCoursePresenter>() {

    private val binding = ViewBindingHolder<SolrozoCreateChooseSongStudyCourseFragmentBinding>(this)

    fun hasCustomTitle() = false

    fun isBackEnabled() = false

    /**
     * selectedPosition only changes after a typed load's response arrives, so a newly tapped tag
     * reports false here until its courses have loaded.
     */
    fun isCurrentCourse(position : Int) = position == getViewModel().selectedPosition

    /**
     * The position is not stored here; the presenter writes it after the request returns.
     */
    fun loadCourses(type : Int, position : Int) {
        presenter.loadCourseList(type, position)
    }

    fun openCourse(courseList : List<CourseVideoModel>, position: Int) {
        try {
            val manager = scopedDataStoreManager
            // Reuses the scope already registered for VideoPlayerBase, or creates one, so repeated
            // opens share the same scoped data.
            val scopeId = manager.scopeRegistry().findScopeId(VideoPlayerBase::class.java)
                ?: manager.scopeRegistry().createScopeId(VideoPlayerBase::class.java)
            (manager.getScopedData(scopeId, DefaultCourseListScopedData::class.java) as DefaultCourseListScopedData)
                .apply {
                    // Each course is converted along with its list index, so the third item
                    // becomes toCourse(2).
                    videoData = courseList.mapIndexed { index, source ->
                        source.toCourse(index)
                    }

                    // Navigation runs in the block passed to reload instead of straight after
                    // videoData is assigned.
                    reload {
                        // The arguments name the scope class, the data class and
                        // SingleCourseFragment as the page type, and the pager starts at the
                        // tapped position; the opened pager is given a delete policy that answers
                        // true for every item.
                        screenNavigator?.openWithArguments(
                            VideoPlayerViewPagerFragment::class.java,
                            VideoPlayerViewPagerArguments(
                                VideoPlayerBase::class.java.name,
                                DefaultCourseListScopedData::class.java.name,
                                SingleCourseFragment::class.java.name,
                                position
                            ), true
                        ) {
                            (it as VideoPlayerViewPagerFragment).setItemDeletePolicy { true }
                        }
                    }
                }
        }
        catch(t : Throwable){
            //TODO Handle Error
        }
    }

    fun updateCourseList(list : List<CourseVideoModel>) {
        binding.binding.apply {
            // The tag row is redrawn as well, because a typed load changes selectedPosition at the
            // same time as the course list.
            tagRecyclerView.adapter?.notifyDataSetChanged()
            (courseRecyclerView.adapter as CourseAdapter).apply {
                videoList = list
                notifyDataSetChanged()
            }
        }
    }

    fun updateTagList(list : List<CourseTagModel>) {
        binding.binding.apply {
            (tagRecyclerView.adapter as CourseTagAdapter).apply {
                tagList = list
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setTitle("音画教程")
        getNavigationBar().reset()
        binding.set(SolrozoCreateChooseSongStudyCourseFragmentBinding.inflate(inflater, container, false))

        binding.binding.tagRecyclerView.layoutManager  =
            LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
        // The first tag gets a 15dp left inset and every tag gets a 6dp gap on its right, so
        // between two tags there is 6dp.
        binding.binding.tagRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect : Rect, view : View, parent : RecyclerView, state : RecyclerView.State
            ) {
                if(parent.getChildAdapterPosition(view) == 0){
                    outRect.left = DisplayUtils.dpToPx(BaseApplication.instance,15f)
                }
                outRect.right = DisplayUtils.dpToPx(BaseApplication.instance,6f)
            }
        })
        binding.binding.tagRecyclerView.adapter = CourseTagAdapter(this)

        binding.binding.courseRecyclerView.layoutManager  =
            LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false)
        // The first course card sits 18dp below the top and every later card 10dp below the one
        // before it.
        binding.binding.courseRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect : Rect, view : View, parent : RecyclerView, state : RecyclerView.State
            ) {
                if(parent.getChildAdapterPosition(view) == 0){
                    outRect.top = DisplayUtils.dpToPx(BaseApplication.instance,18f)
                }else{
                    outRect.top = DisplayUtils.dpToPx(BaseApplication.instance,10f)
                }
            }
        })
        binding.binding.courseRecyclerView.adapter = CourseAdapter(this)

        // Observers are bound to viewLifecycleOwner, so they detach with the view and are added
        // again when it is recreated.
        getViewModel().categoryLiveData.run {
            observe(viewLifecycleOwner) {
                updateTagList(it)
            }
        }
        getViewModel().courseLiveData.run {
            observe(viewLifecycleOwner) {
                updateCourseList(it)
            }
        }
        // Request the course list only when no categories are loaded yet
        getViewModel().categoryLiveData.value?.let { updateTagList(it) } ?: run {
            // The null type asks for the unfiltered list, and the presenter then publishes
            // categories as well as courses.
            presenter.loadCourseList(null, getViewModel().selectedPosition)
        }
        // Any courses already held by the view model go straight into the new adapter.
        getViewModel().courseLiveData.value?.let { updateCourseList(it) }

        return binding.binding.root
    }

}

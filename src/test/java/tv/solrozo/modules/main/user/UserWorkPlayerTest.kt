package tv.solrozo.modules.main.user

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.ui.video.player.SingleVideoPlayerFragment
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerFragment
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.R

/** Another user's work, tapped on the user's page, plays in UserSingleWorkFragment. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UserWorkPlayerTest : MainScreenTest() {
    private fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }

    @Test
    fun aTappedWorkOnTheUserPagePlaysInItsOwnPage() {
        // User 1003 does not follow 1002.
        start(1003)
        ScreenRouter.navigate("/main/user/info", "{\"userId\":1002}")
        app.waitUntil { main.navigator().topFragment() is UserInfoFragment }
        val page = main.navigator().topFragment()!!
        fun works() = page.all().filterIsInstance<UserWorkFragment>().firstOrNull { it.getViewModel().userWorks.value.orEmpty().isNotEmpty() }
        app.waitUntil { works() != null }
        val list = works()!!.requireView().findViewById<RecyclerView>(R.id.list_view)
        val first = works()!!.getViewModel().userWorks.value!![0].video.name
        // The pager's page is not laid out here: the adapter binds the first cell by hand, and it is tapped.
        val adapter = list.adapter!!
        adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView.performClick()
        val player = waitForScreen<VideoPlayerViewPagerFragment>()
        app.waitUntil { player.all().filterIsInstance<UserSingleWorkFragment>().any { it.getViewModel().arguments.work.video.name == first } }

        // A tap on the video pauses it; following the author works while paused; a second tap resumes.
        val video = player.all().filterIsInstance<SingleVideoPlayerFragment>().single { it.isResumed }.requireView()
        fun shown(id: Int) = video.findViewById<View>(id).visibility == View.VISIBLE
        video.findViewById<View>(R.id.video_player_view_container).performClick()
        app.waitUntil { shown(R.id.pause_icon_image_view) }
        video.findViewById<View>(R.id.user_follow_button).performClick()
        app.waitUntil { !shown(R.id.user_follow_button) }
        assertTrue(server.state("follows").toString().contains("[1003,1002]"))
        video.findViewById<View>(R.id.video_player_view_container).performClick()
        app.waitUntil { !shown(R.id.pause_icon_image_view) }
    }
}

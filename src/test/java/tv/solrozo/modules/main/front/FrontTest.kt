package tv.solrozo.modules.main.front

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerFragment
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.components.work.SingleWorkFragment
import tv.solrozo.modules.solrozo.create.choosesong.ChooseSongFragment
import tv.solrozo.modules.solrozo.create.face.FaceCommitRequest

/** The create tab of the solrozo home (opened on its own: its host, MainSolrozoFragment, needs the KTV module), with its face-swap tasks. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FrontTest : MainScreenTest() {
    @Test
    fun theCreateTabShowsTheRunningActivityAndNoTasksThenCreates() {
        start(1001)
        main.navigator().openWithArguments(FrontFragment::class.java)
        val front = waitForScreen<FrontFragment>()
        // One running activity (春日相册大赛) in the banner; no face-swap task yet.
        app.waitUntil { front.getViewModel().banners.value?.map { it.title } == listOf("春日相册大赛") }
        app.waitUntil { shown<View>(R.id.activityBanner) != null && shown<View>(R.id.group_no_data) != null }
        click(R.id.layout_create)
        waitForScreen<ChooseSongFragment>()
    }

    @Test
    fun aFinishedFaceSwapOpensItsWorkInThePlayer() {
        start(1001)
        // A face swap of 旅行日记 with the user's clone, as the face-swap screens submit it; done at the first poll.
        server.control("tasks", "{\"polls\": 1}")
        runBlocking { NetworkManager.request(FaceCommitRequest(601, null, 2003), EmptyModel::class) }
        main.navigator().openWithArguments(FrontFragment::class.java)
        val list = waitForScreen<FrontFragment>().requireView().findViewById<RecyclerView>(R.id.rv_work)
        app.waitUntil { list.adapter?.itemCount == 1 }
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView.performClick()
        val player = waitForScreen<VideoPlayerViewPagerFragment>()
        app.waitUntil {
            player.childFragmentManager.fragments.filterIsInstance<SingleWorkFragment>().any { it.getViewModel().arguments.work.video.name == "旅行日记" }
        }
    }
}

package tv.solrozo.modules.main.front

import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.R
import tv.solrozo.modules.solrozo.create.choosesong.ChooseSongFragment

/** The create tab of the solrozo home (opened on its own: its host, MainSolrozoFragment, needs the KTV module). */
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
}

package tv.solrozo.modules.main.user

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.R

/** Another user's page (user/info): profile, follow, blacklist, report. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class UserTest : MainScreenTest() {
    private fun openUser(id: Int) {
        start(1001)
        ScreenRouter.navigate("/main/user/info", "{\"userId\":$id}")
    }

    private fun follows() = server.state("follows").toString().replace(" ", "")

    @Test
    fun theUserPageShowsTheServersProfileAndUnfollows() {
        openUser(1002)
        waitForTexts("老王", "北京", "悦声号：1002", "相互关注")
        // The works tab under the profile holds the user's works from the server.
        fun works() = main.navigator().topFragment()!!.childFragmentManager.fragments
            .filterIsInstance<UserWorkFragment>().flatMap { it.getViewModel().userWorks.value.orEmpty() }.map { it.video.name }
        app.waitUntil { works().containsAll(listOf("春天的公园", "老友聚会")) }
        app.waitUntil { shown<android.view.View>(R.id.user_follow_container)!!.isEnabled }
        click(R.id.user_follow_container)
        app.waitUntil { "[1001,1002]" !in follows() }
    }

    @Test
    fun blacklistingFromTheMoreMenuReachesTheServer() {
        openUser(1003)
        waitForTexts("阿芳")
        click(R.id.title_more_button)
        clickText("拉黑")
        app.waitUntil { server.control("user", "{\"id\": 1001}").toString().replace(" ", "").contains("\"blacklist\":[1003]") }
    }

    @Test
    fun aReportIsFiledWithTheServer() {
        openUser(1003)
        waitForTexts("阿芳")
        click(R.id.title_more_button)
        clickText("举报")
        click(R.id.ok_button)
        app.waitUntil { rows("reports").any { it.toString().contains("1003") } }
    }
}

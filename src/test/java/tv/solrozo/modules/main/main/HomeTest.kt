package tv.solrozo.modules.main.main

import java.net.URL
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerFragment
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.login.WeChatLoginFragment
import tv.solrozo.modules.main.main.search.SearchMainFragment
import tv.solrozo.modules.main.main.search.SearchVideoResultFragment
import tv.solrozo.modules.main.mine.MySingleWorkFragment
import tv.solrozo.modules.main.setting.SettingFragment

/** The album home (main_photo) and search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeTest : MainScreenTest() {
    @Test
    fun aTappedAlbumOpensInThePlayer() {
        start(1001)
        waitForScreen<MainGalleryFragment>()
        clickText("旅行日记")
        val player = waitForScreen<VideoPlayerViewPagerFragment>()
        lateinit var page: MySingleWorkFragment
        app.waitUntil {
            player.childFragmentManager.fragments.filterIsInstance<MySingleWorkFragment>()
                .firstOrNull { it.isResumed && it.getViewModel().arguments.work.video.name == "旅行日记" }?.also { page = it } != null
        }
        // The more button's menu: renaming, then deleting the work.
        click(R.id.more_button)
        clickText("修改作品名称")
        type(R.id.edit_text, "")
        click(R.id.commit_button)
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "请输入作品名称" }
        type(R.id.edit_text, "海边旅行")
        click(R.id.commit_button)
        // The server holds the name before the app has its answer: the user waits for "修改成功" and the loading's end.
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "修改成功" && page.getViewModel().loadingState.value?.loading == false }
        assertEquals("海边旅行", server.state("works").getJSONObject("2003").getString("name"))
        click(R.id.more_button)
        clickText("删除")
        clickText("确定")
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "删除成功" }
        assertTrue(server.state("works").getJSONObject("2003").getBoolean("deleted"))
        @Suppress("DEPRECATION") main.onBackPressed()
        app.waitUntil { "全家福相册" in app.texts() && "海边旅行" !in app.texts() && "旅行日记" !in app.texts() }
    }

    @Test
    fun aContestAlbumTakesAVote() {
        start(1001)
        waitForScreen<MainGalleryFragment>()
        clickText("旅行日记")
        click(R.id.btnVote)
        app.waitUntil { ShadowToast.getTextOfLatestToast() == "投票成功" }
        val join = URL(server.baseUrl + "solrozo/activity/join/detail?activity_id=701&work_id=2003").readText()
        assertTrue(join.replace(" ", "").contains("\"poll_amount\":1"))
    }

    @Test
    fun theSettingButtonOpensSettings() {
        start(1001)
        waitForScreen<MainGalleryFragment>()
        click(R.id.ivSetting)
        waitForScreen<SettingFragment>()
        waitForTexts("编辑资料", "黑名单", "清除缓存")
    }

    @Test
    fun aSignedOutUsersCreateTapAsksForLogin() {
        start()
        waitForScreen<MainGalleryFragment>()
        click(R.id.layout_create)
        waitForScreen<WeChatLoginFragment>()
    }

    @Test
    fun aCreateTapWhileLyricsAreRewrittenWithoutTheirDraftLeavesNoLoading() {
        // A lyric rewrite started on an earlier start, whose draft is gone since.
        MMKV.defaultMMKV().encode("RewriteDraftId", 99, 1800)
        start(1001)
        val gallery = waitForScreen<MainGalleryFragment>()
        waitForTexts("正在改写歌词，请稍后")
        click(R.id.layout_create)
        assertFalse(gallery.getViewModel().loadingState.value?.loading == true)
    }

    @Test
    fun aRecommendedWordSearchesTheServersWorksAndUsers() {
        start(1001)
        ScreenRouter.navigate("/main/search")
        waitForScreen<SearchMainFragment>()
        clickText("春天的公园")
        // The result pages below the recommendations hold what the server found.
        fun works() = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SearchVideoResultFragment>().flatMap { it.getViewModel().getVideoList().value.orEmpty() }
        app.waitUntil { works().any { it.video.name == "春天的公园" } }
    }
}

package tv.solrozo.modules.main.activity

import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.main.MainScreenTest
import tv.solrozo.modules.main.R
import tv.solrozo.base.DefaultScreenActivity

/** What a gift given in an activity leaves: the work's gift list, the year ranking. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GiftListsTest : MainScreenTest() {
    /** 老王 (1002) gives a rose to 小玲's entry 2003 in activity 701, from the player. */
    private fun giveARose() {
        start(1002)
        ScreenRouter.doCommand("{\"action\":\"async_command\",\"param\":{\"path\":\"/main/work/play\",\"arguments\":{\"id\":2003}}}") {}
        app.follow() as DefaultScreenActivity
        waitForTexts("0票")
        click(R.id.btnDiamond)
        waitForTexts("玫瑰")
        click(R.id.btnSubmit)
        app.waitUntil { server.control("user", "{\"id\": 1002}").toString().replace(" ", "").contains("\"diamonds\":9") }
    }

    @Test
    fun theWorksGiftListShowsTheGiftAndTheGiversTotal() {
        giveARose()
        pass(1)
        // MyAllGiftListActivity.start opens the work's gift list in PersonGiftListActivity.
        click(R.id.tvGiftShow)
        val list = app.follow() as PersonGiftListActivity
        waitForTexts("老王", "玫瑰", "x1")
        // A load-more asks past the one gift: the page comes back empty, nothing is appended and the list ends.
        val layout = list.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        ReflectionHelpers.getField<OnLoadMoreListener>(layout, "mLoadMoreListener").onLoadMore(layout)
        app.waitUntil { !list.viewModel.hasMore }
        assertEquals(1, list.findViewById<RecyclerView>(R.id.rvWorkList).adapter!!.itemCount)
    }

    @Test
    fun theYearRankingCountsTheGift() {
        giveARose()
        // The activity list's ranking button carries the server's command that opens the year ranking.
        ScreenRouter.navigate("/main/flow_activity")
        waitForTexts("春日相册大赛")
        click(R.id.yearRankContainer)
        app.follow() as YearRankActivity
        // The rose (1 diamond) puts 小玲 first with 1; tied at 0, 老王 would come after her anyway.
        app.waitUntil { app.texts() == listOf("1", "小玲", "0", "老王") }
    }
}

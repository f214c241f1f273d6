package tv.solrozo.components.ad

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.R
import tv.solrozo.base.http.LocalServer
import tv.solrozo.libraries.ui.view.LoopViewPager
import tv.solrozo.modules.main.mine.MineFragment
import tv.solrozo.modules.solrozo.CreateApp
import tv.solrozo.modules.solrozo.create.choosesong.ChooseSongFragment
import tv.solrozo.modules.solrozo.create.choosesong.ChooseSongTabbar
import tv.solrozo.modules.solrozo.create.choosesong.import_.ChooseSongImportLinkFragment

/** The app's own ads: the song import page's banner (advertiser/internal/get), the Mine banner's ad; each click reported. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HouseAdTest {
    private val app = CreateApp(server)

    @After
    fun tearDown() = app.finish()

    @Test
    fun theImportPageShowsTheServersAdAndReportsItsClick() {
        app.start()
        val screen = app.open<ChooseSongFragment>("mv/choose_song")
        app.view<ChooseSongTabbar>(screen, R.id.tabbar).tabs[2].performClick()
        val pager = app.view<LoopViewPager>(app.child<ChooseSongImportLinkFragment>(screen), R.id.banner_loop_view_pager)
        app.driver.waitUntil { pager.isShown && pager.viewPager2.adapter!!.itemCount == 1 }
        // The banner shows the server's picture; a tap opens its page and reports the click for the import page.
        clickAd(pager, 0, "seed/ad/903.html", 903, 2)
    }

    @Test
    fun theMineBannersAdOpensItsPageAndReportsItsClick() {
        app.start()
        app.main.navigator().openWithArguments(MineFragment::class.java)
        val pager = app.view<LoopViewPager>(app.await<MineFragment>(), R.id.banner_loop_view_pager)
        app.driver.waitUntil { pager.viewPager2.isShown && pager.viewPager2.adapter!!.itemCount > 1 }
        // The second banner is an ad (button type 26): its command's url opens, and the click is reported.
        clickAd(pager, 1, "seed/ad/901.html", 901, 1)
    }

    private fun clickAd(pager: LoopViewPager, index: Int, page: String, id: Int, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val adapter = pager.viewPager2.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(pager.viewPager2.getChildAt(0) as RecyclerView, 0)
        // Laid out as a page first: the banner's picture fills its page, so it loads at the page's size.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY))
        holder.itemView.layout(0, 0, 720, 240)
        adapter.bindViewHolder(holder, index)
        val image = holder.itemView.findViewById<ImageView>(R.id.background_image_view)
        app.driver.waitUntil { app.driver.idle(); image.drawable != null }
        image.performClick()
        assertEquals(server.baseUrl + "files/" + page, app.driver.nextStartedActivity()!!.getStringExtra("url"))
        app.driver.waitUntil { server.state("ad_clicks").optJSONArray("data")?.length() == 1 }
        val click = server.state("ad_clicks").getJSONArray("data").getJSONObject(0)
        assertEquals(listOf(id, position), listOf(click.getInt("id"), click.getInt("position")))
    }

    companion object {
        private lateinit var server: LocalServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LocalServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
        }
    }
}

package tv.solrozo.components.ad

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import cj.mobile.CJRewardVideo
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tv.solrozo.base.DefaultScreenActivity
import tv.solrozo.base.TestApplication
import tv.solrozo.base.http.HttpConfig
import tv.solrozo.libraries.utils.AppInfo
import tv.solrozo.base.http.LocalServer
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.R
import tv.solrozo.modules.main.MainModuleMeta

/** The reward ad (/main/incentive_ad): a CJ reward video shown from the top screen, its award reported to the ad server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class RewardAdTest {

    @Before
    fun setUp() {
        server.control("reset", "{}")
        AppInfo.token = server.tokenFor(1001)
        // The reward video is shown over the top screen, as from any screen of the app.
        val intent = Intent(ApplicationProvider.getApplicationContext(), DefaultScreenActivity::class.java)
            .putExtra("DefaultScreenActivityRootFragmentClass", HostScreen::class.java)
        Robolectric.buildActivity(DefaultScreenActivity::class.java, intent).setup()
        waitUntil { ScreenRouter.screenNavigator?.topFragment()?.activity != null }
    }

    class HostScreen : RootScreenFragment() {
        override fun saveState(outState: Bundle) = Unit

        override fun restoreState(state: Bundle) = Unit

        override fun onWindowFocusChanged(hasFocus: Boolean) = Unit
    }

    @After
    fun tearDown() {
        CJRewardVideo.setFillForTest(false)
        AppInfo.token = null
    }

    @Test
    fun incentiveAdCommandShowsTheAdReportsTheAwardAndOffersAnother() {
        CJRewardVideo.setFillForTest(true)
        MainModuleMeta.registerRoute(ScreenRouter)
        // The first tap only starts loading the video (the app asks to tap again); the second shows it.
        ScreenRouter.doAction("/main/incentive_ad", "{}", false, true, false)
        waitUntil { CJRewardVideo.getInstance().isValid }
        ScreenRouter.doAction("/main/incentive_ad", "{}", false, true, false)
        waitUntil { ShadowDialog.getLatestDialog() is RewardFinishDialog }

        // The server counted the award; the dialog shows the reward and the rest of today's ads.
        assertEquals(1, awardsOfUser())
        assertEquals(32, server.state("users").getJSONObject("1001").getInt("flowers"))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("鲜花+2", dialog.findViewById<TextView>(R.id.tvFlowerAmount).text.toString())
        assertEquals("今日还可观看4次", dialog.findViewById<TextView>(R.id.tvReset).text.toString())

        // "Watch again" closes the dialog and runs the command anew: another video starts loading.
        dialog.findViewById<View>(R.id.btSure).performClick()
        waitUntil { CJRewardVideo.getInstance().isValid }
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun noSourceForTheChannelsAnswersFalseWithoutAnAward() {
        var result: Boolean? = null
        AdPicker.pick(arrayOf("youtui", "beizi")) { result = it }

        assertEquals(false, result)
        assertEquals(0, awardsOfUser())
    }

    private fun awardsOfUser(): Int =
        server.state("ad_awards").optJSONArray("1001")?.length() ?: 0

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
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

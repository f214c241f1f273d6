package tv.solrozo.components.ad

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cj.mobile.CJRewardVideo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import tv.solrozo.base.DefaultScreenActivity
import tv.solrozo.base.TestApplication
import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenRouter

/** The reward ad: a CJ reward video shown from the top screen, its award reported to the ad server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class RewardAdTest {

    @Before
    fun setUp() {
        LocalServer.control("reset", "{}")
        HttpConfig.token = JSONObject(LocalServer.control("login", """{"user_id": 1001}""")).getJSONObject("data").getString("token")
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
        HttpConfig.token = null
    }

    @Test
    fun rewardedAdReportsTheAwardAndAnswersTrue() {
        CJRewardVideo.setFillForTest(true)
        val results = mutableListOf<Boolean>()
        // The first tap only starts loading the video (the app asks to tap again); the second shows it.
        AdPicker.pick(arrayOf("youtui", "lingye", "beizi")) { results += it }
        waitUntil { !CJRewardVideo.getInstance().isLoading && CJRewardVideo.getInstance().isValid }
        AdPicker.pick(arrayOf("youtui", "lingye", "beizi")) { results += it }
        waitUntil { results.isNotEmpty() && awardsOfUser() == 1 }

        assertEquals(listOf(true), results)
        assertEquals(1, awardsOfUser())
    }

    @Test
    fun noSourceForTheChannelsAnswersFalseWithoutAnAward() {
        var result: Boolean? = null
        AdPicker.pick(arrayOf("youtui", "beizi")) { result = it }

        assertEquals(false, result)
        assertEquals(0, awardsOfUser())
    }

    private fun awardsOfUser(): Int =
        JSONObject(LocalServer.control("state?name=ad_awards")).getJSONObject("data").optJSONArray("1001")?.length() ?: 0

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = LocalServer.start()
    }
}

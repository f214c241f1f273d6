package tv.solrozo.components.ad

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import cj.mobile.CJSplash
import com.beizi.fusion.SplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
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
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.TestApplication
import tv.solrozo.base.http.LocalServer
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.account.AccountStore

/** The splash ad: sources tried in the configured order, falling back, and the caller goes on either way. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class SplashAdTest {
    private lateinit var activity: Activity
    private lateinit var frame: FrameLayout
    private val shown = mutableListOf<View>()

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        frame = FrameLayout(activity)
        activity.setContentView(frame)
        frame.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                shown += child
            }

            override fun onChildViewRemoved(parent: View, child: View) = Unit
        })
        AccountStore.saveLogin(1, "token", false, false, false)
        AdManager.init(ApplicationProvider.getApplicationContext<BaseApplication>(), false)
    }

    @After
    fun tearDown() {
        SplashAd.setFillForTest(false)
        TTAdNative.setFillForTest(false)
        CJSplash.setFillForTest(false)
        AccountManager.logout()
    }

    @Test
    fun fallsBackInOrderUntilASourceShowsItsAd() {
        CJSplash.setFillForTest(true)
        var finished = 0
        AdManager.showSplashAd(activity, frame, arrayOf("beizi", "tt", "ks", "lingye")) { finished++ }
        waitUntil { finished > 0 }

        // BeiZi, Pangle and "ks" had no ad; the CJ ad was shown in the frame and closed before the splash finished.
        assertEquals(1, finished)
        assertEquals(1, shown.size)
        assertEquals(0, frame.childCount)
    }

    @Test
    fun goesOnWithoutAnAdWhenNoSourceHasOne() {
        var finished = 0
        AdManager.showSplashAd(activity, frame, arrayOf("beizi", "tt", "ks", "lingye", "youtui")) { finished++ }
        waitUntil { finished > 0 }

        assertEquals(1, finished)
        assertTrue(shown.isEmpty())
    }

    @Test
    fun showsOncePerProcess() {
        var finished = 0
        AdManager.showSplashAd(activity, frame, arrayOf("tt")) { finished++ }
        waitUntil { finished > 0 }
        TTAdNative.setFillForTest(true)

        AdManager.showSplashAd(activity, frame, arrayOf("tt")) { finished++ }

        // The second call finishes at once, without loading an ad.
        assertEquals(2, finished)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown.isEmpty())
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

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}

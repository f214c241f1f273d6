package tv.solrozo.components.ui.work

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import tv.solrozo.base.DefaultScreenActivity
import tv.solrozo.base.TestApplication
import tv.solrozo.base.http.HttpConfig
import tv.solrozo.libraries.utils.AppInfo
import tv.solrozo.base.http.LocalServer
import tv.solrozo.base.screen.PlainScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.R
import tv.solrozo.components.work.SceneManager

/** A scene's tags edited on their screen: required first tag, saved on the server and cached for the material pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ModifyTagFragmentTest {

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (!condition() && System.currentTimeMillis() < deadline)
        assertTrue("timed out", condition())
    }

    @Test
    fun ownSceneTagsAreEditedOnTheServerAndCached() {
        AppInfo.token = server.tokenFor(1001)
        val intent = Intent(ApplicationProvider.getApplicationContext(), DefaultScreenActivity::class.java)
            .putExtra("DefaultScreenActivityRootFragmentClass", PlainScreenFragment::class.java)
        Robolectric.buildActivity(DefaultScreenActivity::class.java, intent).setup()
        val navigator = ScreenRouter.screenNavigator!!
        navigator.openWithArguments(ModifyTagFragment::class.java, ModifyTagArguments(507, "a", "b"))
        waitUntil { navigator.topFragment() is ModifyTagFragment }
        val screen = navigator.topFragment() as ModifyTagFragment
        val tag1 = screen.requireView().findViewById<EditText>(R.id.tag1_edit_text)
        assertEquals("a", tag1.text.toString())

        // The first tag is required.
        tag1.setText("")
        screen.requireView().findViewById<View>(R.id.ok_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请填写素材标签1!", ShadowToast.getTextOfLatestToast())

        tag1.setText("山")
        screen.requireView().findViewById<EditText>(R.id.tag2_edit_text).setText(" 水 ")
        screen.requireView().findViewById<View>(R.id.ok_button).performClick()
        waitUntil { navigator.topFragment() is PlainScreenFragment }

        assertEquals("[\"山\",\"水\"]", server.state("scenes").getJSONObject("507").getJSONArray("tags").toString())
        // The material pages read the new tags from the cache, not the list's old value.
        assertEquals(listOf("山", "水"), SceneManager.parseTagsOrCached(507, "a-b"))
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
            AppInfo.token = null
        }
    }
}

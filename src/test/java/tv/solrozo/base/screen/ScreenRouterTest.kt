package tv.solrozo.base.screen

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import tv.solrozo.base.DefaultScreenActivity
import tv.solrozo.base.TestApplication

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ScreenRouterTest {

    private lateinit var controller: ActivityController<DefaultScreenActivity>
    private lateinit var navigator: ScreenNavigator

    /** A phone binder whose user has no phone: verification waits until the test answers it. */
    private class UnboundPhone : PhoneBinder {
        var pending: ((Boolean) -> Unit)? = null
        override fun isPhoneBound() = false
        override fun verifyPhone(callback: (Boolean) -> Unit) {
            pending = callback
        }
    }

    @Before
    fun openActivity() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DefaultScreenActivity::class.java)
            .putExtra("DefaultScreenActivityRootFragmentClass", PlainScreenFragment::class.java)
        controller = Robolectric.buildActivity(DefaultScreenActivity::class.java, intent).setup()
        navigator = controller.get().navigator()
        idle()
    }

    @After
    fun closeActivity() {
        controller.pause().stop().destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun navigatorPushesAndPopsScreens() {
        val root = navigator.topFragment() as PlainScreenFragment
        assertTrue(root.isAdded)

        navigator.openWithArguments(OtherScreenFragment::class.java)
        idle()
        val other = navigator.topFragment() as OtherScreenFragment
        assertTrue(other.isResumed)
        assertTrue(root.isHidden)
        assertEquals(2, navigator.fragments.size)

        assertTrue(navigator.pop())
        idle()
        assertSame(root, navigator.topFragment())
        assertTrue(!root.isHidden && !other.isAdded)
        // The root screen is never popped.
        assertTrue(!navigator.pop())
    }

    @Test
    fun routePathOpensItsScreen() {
        ScreenRouter.register("/test/other", OtherScreenFragment::class)
        assertTrue(ScreenRouter.navigate("/test/other"))
        idle()
        assertTrue(navigator.topFragment() is OtherScreenFragment)
        assertTrue(!ScreenRouter.navigate("/test/unknown"))
    }

    @Test
    fun routeCommandRunsAndAnswers() {
        val action = CountAction()
        ScreenRouter.register("/test/count", action)
        ScreenRouter.doCommand("""{"action":"command","param":{"path":"/test/count","arguments":{"count":4}}}""") {}
        assertEquals(4, action.received)
        val answer = ScreenRouter.doAction("/test/count", """{"count":7}""", false, false, true)
        assertEquals("""{"code":0,"data":{"count":8}}""", answer)
        // A parameter that does not decode is answered with code -2.
        assertEquals("""{"code":-2}""", ScreenRouter.doAction("/test/count", "[]", false, false, true))
    }

    @Test
    fun phoneGateHoldsCacheableScreensUntilBound() {
        val gate = UnboundPhone()
        navigator.transitionGate = gate

        navigator.openWithArguments(OtherScreenFragment::class.java)
        idle()
        assertTrue(navigator.topFragment() is PlainScreenFragment)

        gate.pending!!(false)
        idle()
        assertTrue(navigator.topFragment() is PlainScreenFragment)

        navigator.openWithArguments(OtherScreenFragment::class.java)
        gate.pending!!(true)
        idle()
        assertTrue(navigator.topFragment() is OtherScreenFragment)
    }

    @Test
    fun phoneGateDefersCommandsOfResumedScreens() {
        val gate = UnboundPhone()
        navigator.transitionGate = gate
        var runs = 0
        val screenCommand = object : ScreenAction(), ScreenLifecycleState {
            override fun paramClass() = CountParam::class
            override fun execute(input: tv.solrozo.base.BaseModel): tv.solrozo.base.BaseModel {
                runs++
                return input
            }
            override fun isDestroyed() = false
            override fun isVisible() = true
            override fun isFinishing() = false
            override fun isResumed() = true
        }
        ScreenRouter.register("/test/gated", screenCommand)

        assertNull(ScreenRouter.doAction("/test/gated", "{}", false, false, true))
        assertEquals(0, runs)
        // After the phone is bound the command runs again by itself.
        gate.pending!!(true)
        assertEquals(1, runs)
    }
}

package tv.solrozo.start

import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import tv.solrozo.R
import tv.solrozo.base.http.LocalServer

/**
 * The README start command (`mvn test -Dtest=StartApp [-Dagree=true] [-Duser=1001]`), not a test: starts the app the
 * way Android does (the Application, then the manifest's launcher activity) against the local server, writes what the
 * screen shows to target/screens/ and its texts to the log. -Dagree=true taps "agree" in the privacy dialog and goes on
 * to the home screen; -Duser=<seed user id> starts as that user, signed in earlier.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        System.getProperty("user")?.takeIf { it.isNotBlank() }?.let { server.signIn(it.toInt()) }
        val app = AppDriver()
        val splash = app.launch()
        app.waitUntil { app.find<android.view.View>(R.id.agree_button) != null || splash.isFinishing }
        app.report("1-start")
        if (app.find<android.view.View>(R.id.agree_button) != null) {
            if (System.getProperty("agree") != "true") return
            app.find<android.view.View>(R.id.agree_button)!!.performClick()
        }
        app.follow(30_000)
        app.settle()
        app.report("2-home")
        app.finish()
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

package tv.solrozo.modules.main

import tv.solrozo.components.database.DraftEntity
import kotlinx.coroutines.runBlocking
import tv.solrozo.libraries.utils.LruCache
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit
import tv.solrozo.Application
import tv.solrozo.MainActivity
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.start.AppDriver
import tv.solrozo.base.http.LocalServer
import tv.solrozo.start.signIn

/** What the main module's screen tests share: the app started against the local server, the way StartTest starts it. */
abstract class MainScreenTest {
    val app = AppDriver()
    lateinit var main: MainActivity

    @After
    fun tearDown() {
        app.finish()
        server.control("reset", "{}")
        // Room's DAOs stay bound to the first database of the JVM: its drafts would show on the next test's home.
        runBlocking { DraftEntity.deleteAll() }
        // A new process has a new event bus: the modules' singletons register again when the next test starts them.
        ReflectionHelpers.setStaticField(EventBus::class.java, "defaultInstance", null)
        // Nor does it hold the users' follow states and profiles read earlier.
        for (cache in listOf("followStateCache", "userInfoCache")) {
            ReflectionHelpers.getField<LruCache<*, *>>(UserInfoManager, cache).clear()
        }
    }

    /** Starts the app past the consent given once, as user [userId] signed in earlier (none: signed out). */
    fun start(userId: Int? = null): MainActivity {
        userId?.let {
            server.signIn(it)
            // The phone binding an earlier login stored (the seed users who sign in here have phones).
            AccountManager.setPhoneBound(true)
        }
        val application = ApplicationProvider.getApplicationContext<Application>()
        application.settings.showPrivacyDialog = false
        application.startModules()
        app.launch()
        main = app.follow() as MainActivity
        return main
    }

    /** Waits until the top screen is a [T]. */
    inline fun <reified T> waitForScreen(): T {
        app.waitUntil { main.navigator().topFragment() is T }
        return main.navigator().topFragment() as T
    }

    /** Lets [seconds] pass on the main looper's clock (delayed work: popups shown after a pause, tap throttles). */
    fun pass(seconds: Long) = ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)

    /** The rows of one of the server's tables. */
    fun rows(table: String): List<JSONObject> {
        val data = server.state(table).getJSONArray("data")
        return (0 until data.length()).map { data.getJSONObject(it) }
    }

    fun waitForTexts(vararg texts: String) = app.waitUntil { app.texts().containsAll(texts.toList()) }

    /** The shown view with [id], top window first (a screen below the top one keeps its views, hidden). */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> shown(id: Int): T? {
        fun walk(view: View): View? {
            if (!view.isShown) return null
            if (view.id == id) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))?.let { return it }
            return null
        }
        return app.windows().reversed().firstNotNullOfOrNull { walk(it) } as T?
    }

    fun click(id: Int) {
        app.waitUntil { shown<View>(id) != null }
        shown<View>(id)!!.performClick()
        app.idle()
    }

    /** Taps the shown text [text] (the nearest clickable view holding it, in the top window first). */
    fun clickText(text: String) {
        fun walk(view: View): View? {
            if (!view.isShown) return null
            if (view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in view.childCount - 1 downTo 0) walk(view.getChildAt(i))?.let { return it }
            return null
        }
        app.waitUntil { app.windows().reversed().any { walk(it) != null } }
        var target: View = app.windows().reversed().firstNotNullOf { walk(it) }
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        app.idle()
    }

    fun type(id: Int, text: String) {
        app.waitUntil { shown<View>(id) != null }
        shown<TextView>(id)!!.setText(text)
    }

    companion object {
        @JvmStatic
        lateinit var server: LocalServer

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

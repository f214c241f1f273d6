package tv.solrozo.start

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import tv.solrozo.base.http.LocalServer
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.account.AccountStore
import java.io.File

/** Signs in as a seed user as if on an earlier start: the saved account and phone binding that the app restores. */
fun LocalServer.signIn(userId: Int) {
    AccountStore.saveLogin(userId, tokenFor(userId), false, false, false)
    AccountManager.loadSavedAccount()
    AccountManager.setPhoneBound(runBlocking { AccountManager.checkPhone() })
}

/**
 * Drives the app the way Android does under Robolectric: starts the manifest's launcher activity, then each activity
 * the app starts, and reads what the screen shows (pixels and texts).
 */
class AppDriver {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    val top: Activity
        get() = controllers.last().get()

    /** The manifest's MAIN/LAUNCHER activity, started with [data] when given (a VIEW link). */
    fun launch(data: android.net.Uri? = null): Activity {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        if (data != null) {
            intent.action = Intent.ACTION_VIEW
            intent.data = data
        }
        return start(intent)
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        idle()
        return controller.get()
    }

    /**
     * The next activity the app asked to start, or null. The app wraps the ActivityThread's Instrumentation
     * (Application.hookInstrumentation), so starts are recorded by the Instrumentation it wraps.
     */
    fun nextStartedActivity(): Intent? =
        ReflectionHelpers.callInstanceMethod<Intent?>(shadowOf(InstrumentationRegistry.getInstrumentation()), "getNextStartedActivity")
            ?: shadowOf(top).nextStartedActivity

    /** Waits for the app to start an activity, then starts it; a finished activity below it is destroyed. */
    fun follow(timeoutMillis: Long = 20_000): Activity {
        var intent: Intent? = null
        waitUntil(timeoutMillis) { intent = nextStartedActivity(); intent != null }
        // As Android does: the activity below pauses, the new one comes up, then the one below stops (or goes, if finished).
        val previous = controllers.lastOrNull()
        previous?.pause()
        val activity = start(intent!!)
        if (previous != null) {
            previous.stop()
            if (previous.get().isFinishing) {
                previous.destroy()
                controllers.remove(previous)
            }
            idle()
        }
        return activity
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper while background work (threads, network) goes on, until [condition] holds. */
    fun waitUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out; the screen shows: ${texts()}" }
            Thread.sleep(50)
        }
    }

    /** Waits until the texts on screen stay the same for [quietMillis] (content loaded), at most [timeoutMillis]. */
    fun settle(quietMillis: Long = 1_500, timeoutMillis: Long = 20_000) {
        val end = System.currentTimeMillis() + timeoutMillis
        var last = texts()
        var since = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(50)
            val now = texts()
            if (now != last) {
                last = now
                since = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - since >= quietMillis) {
                return
            }
        }
    }

    /** The top activity's window and the windows (dialogs) opened over it, bottom first. */
    fun windows(): List<View> {
        val activity = top
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<String>
        val roots = names.map { global.javaClass.getMethod("getRootView", String::class.java).invoke(global, it) as View }
        return roots.filter { root ->
            root === activity.window.decorView ||
                (root.isShown && generateSequence(root.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity })
        }.sortedBy { if (it === activity.window.decorView) 0 else 1 }
    }

    fun <T : View> find(id: Int): T? = windows().reversed().firstNotNullOfOrNull { it.findViewById<T>(id)?.takeIf { v -> v.isShown } }

    /** The texts on screen, top window last. */
    fun texts(): List<String> = windows().flatMap { root ->
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) found += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        found
    }

    /** Draws what the screen shows (the activity, then a dimmed layer and each dialog over it) into target/screens/[name].png. */
    fun screenshot(name: String): File {
        idle()
        val windows = windows()
        val screen = top.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width.coerceAtLeast(1), screen.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        // A window of no size (the keyboard-height popup) shows nothing.
        for (root in windows.filter { it.width > 0 && it.height > 0 }) {
            val location = IntArray(2)
            root.getLocationOnScreen(location)
            if (root !== screen) {
                canvas.drawColor(0x99000000.toInt())
                // A dialog window that reports no position is centred, as its window gravity places it.
                if (location[0] == 0 && location[1] == 0) {
                    location[0] = (screen.width - root.width) / 2
                    location[1] = (screen.height - root.height) / 2
                }
            }
            canvas.save()
            canvas.translate(location[0].toFloat(), location[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        val file = File(System.getProperty("screens.dir") ?: "target/screens", "$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Writes the screenshot and prints the texts on screen to the log. */
    fun report(name: String) {
        val file = screenshot(name)
        println("[screen $name] ${top.javaClass.name} -> $file")
        texts().forEach { println("[screen $name]   $it") }
    }

    fun finish() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
    }
}

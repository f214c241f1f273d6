package tv.solrozo.modules.solrozo

import tv.solrozo.components.database.DraftEntity
import kotlinx.coroutines.runBlocking
import android.graphics.SurfaceTexture
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import tv.solrozo.Application
import tv.solrozo.R
import tv.solrozo.MainActivity
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.account.AccountManager
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.components.draft.DraftManager
import tv.solrozo.modules.solrozo.create.choosesong.ChooseSongFragment
import tv.solrozo.modules.solrozo.create.choosesong.online.ChooseSongOnlineChildFragment
import tv.solrozo.modules.solrozo.create.choosesong.utils.ChooseSongItemViewHolder
import tv.solrozo.modules.solrozo.create.components.ui.PreviewPlayerView
import tv.solrozo.modules.solrozo.create.mv.preview.MVEditSegmentMaterialFragment
import tv.solrozo.modules.solrozo.create.mv.preview.MVPreviewFragment
import tv.solrozo.start.AppDriver
import tv.solrozo.base.http.LocalServer
import tv.solrozo.start.signIn
import java.time.Duration

/**
 * The create module's screens as the app reaches them: a consented start to the home screen, then a route of the
 * "solrozo" module opened through ScreenRouter.openPage (what the home screen's buttons do).
 */
class CreateApp(val server: LocalServer) {
    val driver = AppDriver()
    lateinit var main: MainActivity

    /** Starts the app signed in as the seed user [userId]. */
    fun start(userId: Int = 1001): CreateApp {
        server.signIn(userId)
        val application = ApplicationProvider.getApplicationContext<Application>()
        application.settings.showPrivacyDialog = false
        application.startModules()
        driver.launch()
        main = driver.follow() as MainActivity
        // The user's phone binding as the server knows it (what a login stores): the gate for the flow's screens;
        // and the account's data (VIP state) as the app refreshes it.
        AccountManager.requestBindPhoneState()
        driver.waitUntil { AccountManager.phoneBound }
        MainScope().launch { AccountManager.refreshAccountData() }
        driver.waitUntil { AccountManager.accountData?.id == userId }
        return this
    }

    val top: Fragment?
        get() = main.navigator().topFragment()

    /** Opens a page of the module by its route and waits for a screen of type [T] on top. */
    inline fun <reified T : Fragment> open(page: String, arguments: String? = null): T {
        ScreenRouter.openPage("solrozo", page, arguments)
        return await()
    }

    /** Runs the router command at [path] with [param], the way other modules run it, and waits for its answer. */
    fun command(path: String, param: String): String? {
        var answer: String? = null
        var answered = false
        ScreenRouter.doAsyncAction(path, param, false, false, false) { answer = it; answered = true }
        driver.waitUntil(30_000) { answered }
        return answer
    }

    /** Waits for [condition] while the main looper's clock runs along with real time (the app's delayed polls). */
    fun waitWithClock(timeoutMillis: Long = 30_000, condition: () -> Boolean) {
        driver.waitUntil(timeoutMillis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            condition()
        }
    }

    /** Opens the song picker and chooses the online song at [position] as a tap on its "做MV" does; waits for its lyrics. */
    fun chooseSong(position: Int): ChooseLyricsFragment {
        val screen = open<ChooseSongFragment>("mv/choose_song")
        val list = child<ChooseSongOnlineChildFragment>(screen).bindingHolder.binding.songListView
        driver.waitUntil { list.adapter!!.itemCount > position }
        val holder = list.adapter!!.createViewHolder(list, 0) as ChooseSongItemViewHolder
        list.adapter!!.bindViewHolder(holder, position)
        holder.useButton.performClick()
        return await(30_000)
    }

    /**
     * From [lyrics] on as MvFlowTest goes: the preview over the renderer, "fill all", then create with its score,
     * definition and finish tips; returns once the share screen is asked for.
     */
    fun createFrom(lyrics: ChooseLyricsFragment) {
        lyrics.requireView().findViewById<View>(R.id.ok_button).performClick()
        val preview = await<MVPreviewFragment>(30_000)
        driver.waitUntil { driver.texts().contains("填充素材") }
        fillAll(preview)
        export(preview)
    }

    /** Create on the [preview] (its surface given): the server's score, a definition, the finish tips, then the share screen. */
    fun export(preview: MVPreviewFragment) {
        view<View>(preview, R.id.create_button).performClick()
        tap("开始导出")
        driver.waitUntil { driver.texts().contains("720P") }
        driver.find<View>(R.id.ok_button)!!.performClick()
        driver.waitUntil { driver.find<View>(R.id.close_button) != null }
        driver.find<View>(R.id.close_button)!!.performClick()
    }

    /** Gives the [preview] its surface and fills every line through the material tab's "fill all" (the draft is saved). */
    fun fillAll(preview: MVPreviewFragment) {
        view<PreviewPlayerView>(preview, R.id.preview_player_view).onSurfaceTextureAvailable(SurfaceTexture(0), 720, 405)
        view<View>(child<MVEditSegmentMaterialFragment>(preview), R.id.auto_fill_button).performClick()
        driver.waitUntil { driver.find<View>(R.id.fill_all_button) != null }
        driver.find<View>(R.id.fill_all_button)!!.performClick()
        driver.waitUntil(30_000) { !preview.previewUtils.hasEmptySegment() }
    }

    /** The text of the last toast the app showed, or null. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    inline fun <reified T : Fragment> await(timeoutMillis: Long = 20_000): T {
        try {
            driver.waitUntil(timeoutMillis) { top is T }
        } catch (e: IllegalStateException) {
            throw IllegalStateException("no ${T::class.simpleName}: top ${top?.javaClass?.simpleName}, toast ${toast()}", e)
        }
        return top as T
    }

    /** The first fragment of type [T] among [root]'s children (any depth), once it is added. */
    inline fun <reified T : Fragment> child(root: Fragment): T {
        var found: T? = null
        driver.waitUntil {
            found = descendants(root).filterIsInstance<T>().firstOrNull { it.isAdded && it.view != null }
            found != null
        }
        return found!!
    }

    fun descendants(root: Fragment): List<Fragment> =
        root.childFragmentManager.fragments.flatMap { listOf(it) + descendants(it) }

    /** Taps the shown view (top window first) whose text is [text], once it is on screen. */
    fun tap(text: String, timeoutMillis: Long = 20_000) {
        var target: View? = null
        driver.waitUntil(timeoutMillis) {
            fun find(v: View): View? = when {
                !v.isShown -> null
                v is TextView && v.text.toString() == text -> v
                v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
                else -> null
            }
            target = driver.windows().reversed().firstNotNullOfOrNull { find(it) }
            target != null
        }
        // The text may sit inside the clickable view (a button's label).
        generateSequence(target) { it.parent as? View }.first { it.isClickable }.performClick()
        driver.idle()
    }

    /** The view with [id] in [fragment]'s screen. */
    fun <V : View> view(fragment: Fragment, id: Int): V = fragment.requireView().findViewById<V>(id)!!

    /** The texts each row of [list] shows: every item bound through the list's own adapter (laid out or not). */
    fun rows(list: RecyclerView): List<String> {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            texts(holder.itemView).joinToString(" ")
        }
    }

    fun texts(view: View): List<String> {
        val found = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) found += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return found
    }

    fun finish() {
        driver.finish()
        server.control("reset", "{}")
        // Room's DAOs stay bound to the first database of the JVM: its drafts would show in the next test.
        runBlocking { DraftEntity.deleteAll() }
        // A save the test left running (on a main looper that no longer runs) would hold back every save of the next test.
        ReflectionHelpers.setStaticField(DraftManager::class.java, "currentTask", null)
        DraftManager.clearSaveQueue()
        // A new process has a new event bus: the modules' singletons register again when the next test starts them.
        ReflectionHelpers.setStaticField(EventBus::class.java, "defaultInstance", null)
    }
}

package tv.solrozo.modules.solrozo

import android.view.View
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.R
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.components.CreateManager
import tv.solrozo.modules.solrozo.create.mv.share.EncodingState
import tv.solrozo.modules.solrozo.create.mv.share.ShareActivityFragment
import tv.solrozo.start.LocalServer

/** The share screen of an activity's draft: the server renders the draft, and the work is published into the activity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ShareTest {
    private val app = CreateApp(server)

    @After
    fun tearDown() = app.finish()

    @Test
    fun anActivitysWorkIsRenderedPublishedIntoTheActivityAndCopied() {
        app.start()
        val audio = app.chooseSong(0).getViewModel().draft.songConfig.audio
        MainScope().launch { CreateManager.startActivityWithAudio(audio, 701) }
        app.driver.waitUntil { (app.top as? ChooseLyricsFragment)?.getViewModel()?.draft?.activity_id == 701 }
        app.createFrom(app.top as ChooseLyricsFragment)

        val share = app.await<ShareActivityFragment>(30_000)
        app.waitWithClock(40_000) { share.getViewModel().encodingState.value == EncodingState.Succeed }
        app.view<View>(share, R.id.finish_button).performClick()
        app.waitWithClock { server.state("works").contains("\"name\": \"春暖花开\"") }
        val work = Regex("\\{[^{}]*\"name\": \"春暖花开\"[^{}]*\\}").find(server.state("works"))!!.value
        assertTrue(work, work.contains("\"activity_id\": 701") && work.contains("\"video\": \"render/work/"))

        // "做同款" on the published work (/create/work/copy): the server's copy of its draft opens in the lyrics again.
        app.main.navigator().popToRoot()
        app.driver.idle()
        val workId = Regex("\"id\": (\\d+)").find(work)!!.groupValues[1]
        var answer: String? = null
        ScreenRouter.doAsyncAction("/create/work/copy", """{"id":$workId,"edit":false}""", false, false, false) { answer = it }
        app.driver.waitUntil(30_000) { answer != null }
        assertEquals("""{"code":0,"data":{}}""", answer)
        val copy = app.await<ChooseLyricsFragment>(30_000)
        assertEquals("春暖花开", copy.getViewModel().draft.songConfig.audio.title)
    }

    companion object {
        private lateinit var server: LocalServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LocalServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}

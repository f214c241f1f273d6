package tv.solrozo.modules.solrozo

import android.view.View
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.R
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.components.draft.DraftManager
import tv.solrozo.modules.solrozo.create.mv.preview.MVPreviewFragment
import tv.solrozo.base.http.LocalServer

/** The draft commands on a draft the MV flow saved: open and open_pending bring it back into the flow, delete removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DraftCommandsTest {
    private val app = CreateApp(server)

    @After
    fun tearDown() = app.finish()

    /** A draft the MV flow saved: the first song's lyrics, filled in the preview; the screen is back at the root. */
    private fun savedDraft(): Pair<String, MVPreviewFragment> {
        app.start()
        app.view<View>(app.chooseSong(0), R.id.ok_button).performClick()
        val preview = app.await<MVPreviewFragment>(30_000)
        app.fillAll(preview)
        val draftId = preview.previewUtils.draft.draftId
        app.driver.waitUntil { runBlocking { DraftManager.loadDraftEntity(draftId) } != null }
        app.main.navigator().popToRoot()
        app.driver.idle()
        return draftId to preview
    }

    /** Waits for a new preview (not [old]) of the draft [draftId] on top. */
    private fun awaitPreviewOf(draftId: String, old: MVPreviewFragment) {
        app.driver.waitUntil(30_000) { (app.top as? MVPreviewFragment)?.takeIf { it !== old }?.previewUtils?.draft?.draftId == draftId }
        app.driver.waitUntil { app.driver.texts().contains("春风吹过山岗") }
    }

    @Test
    fun aSavedDraftOpensAgainByItsIdAndIsDeleted() {
        val (draftId, preview) = savedDraft()
        assertEquals("""{"code":0,"data":{}}""", app.command("/create/draft/open", """{"workId":"$draftId"}"""))
        // The filled draft opens straight in a new preview.
        awaitPreviewOf(draftId, preview)
        // Closing it (back) ends its editing: a new MV opens its lyrics, not the "正在编辑另一个作品" alert.
        app.main.onBackPressed()
        app.driver.idle()
        app.chooseSong(0)

        assertEquals("""{"code":0,"data":{}}""", app.command("/solrozo/create/draft/delete", """{"workId":"$draftId"}"""))
        assertNull(runBlocking { DraftManager.loadDraftEntity(draftId) })
    }

    @Test
    fun theDraftBeingEditedIsOfferedAndOpensAsThePendingOne() {
        val (draftId, _) = savedDraft()
        assertTrue(app.command("/solrozo/draft/check_pending", "{}")!!.contains(""""workId":"$draftId""""))
        assertEquals("""{"code":0,"data":{}}""", app.command("/solrozo/draft/open_pending", "{}"))
        // The pending draft goes back through the song's lyrics.
        app.driver.waitUntil(30_000) { (app.top as? ChooseLyricsFragment)?.getViewModel()?.draft?.draftId == draftId }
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

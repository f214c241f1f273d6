package tv.solrozo.modules.solrozo

import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.solrozo.create.components.draft.AssetResourcesCopier
import tv.solrozo.modules.solrozo.create.components.draft.CopyAssetResourcesState
import tv.solrozo.base.http.LocalServer

/** The create module's router commands, run the way other modules run them (ScreenRouter.doAsyncAction). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CreateCommandsTest {
    private val app = CreateApp(server)

    @After
    fun tearDown() = app.finish()

    @Test
    fun clearingDraftsAnswersOnTheBareAndTheModulePath() {
        app.start()
        assertEquals("""{"code":0,"data":{}}""", app.command("/create/draft/clear", "{}"))
        assertEquals("""{"code":0,"data":{}}""", app.command("/solrozo/create/draft/clear", "{}"))
    }

    @Test
    fun checkingForAPendingDraftWithoutOneAnswersNoDraft() {
        app.start()
        assertEquals("""{"code":-1,"message":"No Draft"}""", app.command("/solrozo/draft/check_pending", "{}"))
    }

    @Test
    fun theResourceCheckAnswersOnceTheAssetsAreCopied() {
        app.start()
        app.driver.waitUntil { AssetResourcesCopier.state == CopyAssetResourcesState.Succeed }
        val ready = """{"code":0,"data":{"result":true}}"""
        assertEquals(ready, ScreenRouter.doAction("/create/check_resource", "{}", false, false, false))
        assertEquals(ready, ScreenRouter.doAction("/solrozo/check_resource", "{}", false, false, false))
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

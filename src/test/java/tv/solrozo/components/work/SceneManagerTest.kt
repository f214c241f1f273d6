package tv.solrozo.components.work

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.base.TestApplication
import tv.solrozo.base.http.HttpConfig
import tv.solrozo.libraries.utils.AppInfo
import tv.solrozo.base.http.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class SceneManagerTest {

    private fun collectors(sceneId: Int): String =
        server.state("scenes").getJSONObject(sceneId.toString()).get("collectors").toString()

    @Test
    fun sceneMaterialIsCollectedThenUncollected() = runBlocking {
        AppInfo.token = server.tokenFor(1001)

        // As the material pages do: the scene's current state goes in, the new state comes back.
        val current = SceneManager.fetchCollected(503)
        assertFalse(current)
        assertTrue(SceneManager.collectSceneSuspend(503, current))
        assertTrue(collectors(503).contains("1001"))
        assertTrue(SceneManager.fetchCollected(503))

        assertFalse(SceneManager.collectSceneSuspend(503, true))
        assertFalse(collectors(503).contains("1001"))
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

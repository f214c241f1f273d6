package tv.solrozo.components.work

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.base.TestApplication
import tv.solrozo.base.http.HttpConfig
import tv.solrozo.components.TestServer

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class SceneManagerTest {

    private fun collectors(sceneId: Int): String =
        TestServer.control("state?name=scenes").getJSONObject(sceneId.toString()).get("collectors").toString()

    @Test
    fun sceneMaterialIsCollectedThenUncollected() = runBlocking {
        TestServer.server
        HttpConfig.token = TestServer.tokenFor(1001)

        // As the material pages do: the scene's current state goes in, the new state comes back.
        val current = SceneManager.fetchCollected(503)
        assertFalse(current)
        assertTrue(SceneManager.collectSceneSuspend(503, current))
        assertTrue(collectors(503).contains("1001"))
        assertTrue(SceneManager.fetchCollected(503))

        assertFalse(SceneManager.collectSceneSuspend(503, true))
        assertFalse(collectors(503).contains("1001"))
    }

    @Test
    fun ownSceneTagsAreEditedOnTheServerAndCached() = runBlocking {
        TestServer.server
        HttpConfig.token = TestServer.tokenFor(1001)
        assertEquals(listOf("a", "b"), SceneManager.parseTagsOrCached(507, "a-b"))
        SceneManager.setTags(507, listOf("山", "水"))
        assertEquals(listOf("山", "水"), SceneManager.parseTagsOrCached(507, "a-b"))
        assertEquals("[\"山\",\"水\"]", TestServer.control("state?name=scenes").getJSONObject("507").getJSONArray("tags").toString())
    }
}

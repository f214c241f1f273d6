package tv.solrozo.components.work

import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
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
class MyWorkCacheTest {

    /** The server's record of a work (its state table is keyed by id). */
    private fun serverWork(id: Int): JSONObject = server.state("works").getJSONObject(id.toString())

    @Test
    fun ownWorkIsPinnedHiddenRenamedAndDeleted() = runBlocking {
        AppInfo.token = server.tokenFor(1001)
        val cache = MyWorkManager.createCache(0)

        cache.switchOnTop(2002, true)
        assertTrue(cache.isOnTop(2002, false))
        assertTrue(serverWork(2002).getBoolean("on_top"))

        cache.switchHidden(2002, true)
        assertTrue(cache.isHiddenState(2002, false))
        assertTrue(serverWork(2002).getBoolean("is_hide"))

        cache.updateWorkName(2002, "新的名字")
        assertEquals("新的名字", cache.getWorkName(2002, ""))
        assertEquals("新的名字", serverWork(2002).getString("name"))

        WorkManager.delete(2002)
        assertTrue(WorkManager.isDeleted(2002))
        assertTrue(serverWork(2002).getBoolean("deleted"))
    }

    @Test
    fun anotherUsersWorkIsRefusedAndNothingIsCached() = runBlocking {
        AppInfo.token = server.tokenFor(1001)
        val cache = MyWorkManager.createCache(1)
        // Work 2001 belongs to user 1002.
        assertTrue(runCatching { cache.updateWorkName(2001, "x") }.isFailure)
        assertEquals("old", cache.getWorkName(2001, "old"))
        assertTrue(runCatching { WorkManager.delete(2001) }.isFailure)
        assertFalse(WorkManager.isDeleted(2001))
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

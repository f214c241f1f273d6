package tv.solrozo.components.config

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.base.TestApplication
import tv.solrozo.base.http.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ConfigManagerTest {

    @Test
    fun remoteConfigIsLoadedAppliedAndKeptForTheNextStart() {
        // First start: nothing cached, the bundled defaults apply.
        ConfigManager.loadConfig()
        assertTrue(ConfigManager.baseConfig.url_white_list.none { it.startsWith(server.baseUrl) })

        val latch = CountDownLatch(1)
        var error: Throwable? = Throwable("no answer")
        ConfigManager.requestConfig {
            error = it
            latch.countDown()
        }
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        assertNull(error)
        val privacy = ConfigManager.baseConfig.agreement.privacy_agreement
        assertTrue(privacy, privacy.startsWith(server.baseUrl.trimEnd('/')))
        assertEquals(listOf(1, 20, 99), ConfigManager.baseConfig.flower_list)

        // Next start: the fetched config comes back from the cache before any request.
        ConfigManager.loadConfig()
        assertEquals(privacy, ConfigManager.baseConfig.agreement.privacy_agreement)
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

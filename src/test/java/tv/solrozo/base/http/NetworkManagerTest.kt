package tv.solrozo.base.http

import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.TestApplication
import tv.solrozo.base.stat.StatisticsRequest
import tv.solrozo.base.stat.StatisticsRequestBody

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class NetworkManagerTest {

    @Serializable
    class OaidCert(val cert: String = "") : BaseModel()

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun requestDecodesTheEnvelopeData() = runBlocking {
        val response = NetworkManager.request(
            HttpRequest(HttpConfig.primaryHost(), "solrozo/oaid/cert"), OaidCert::class
        )
        assertEquals(200, response.header.code)
        assertEquals("local-oaid-cert", response.data.cert)
        // A POST with a kotlinx-serialized body reaches the server too.
        val stat = NetworkManager.request(StatisticsRequest(StatisticsRequestBody("app_launch", "{}")), EmptyModel::class)
        assertEquals(200, stat.header.code)
    }

    @Test
    fun businessCodeFailsTheCallWithItsMessage() {
        val latch = CountDownLatch(1)
        var error: Throwable? = null
        // Without a session token the server answers header code 401.
        NetworkManager.request(HttpRequest(HttpConfig.primaryHost(), "solrozo/userdata"), EmptyModel::class) {
            error = it.exceptionOrNull()
            latch.countDown()
        }
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        val e = error as NetworkBusinessException
        assertEquals(401, e.code)
        assertEquals("请先登录", e.displayMessage)
    }

    @Test
    fun downloadWithWrongMd5IsAnErrorAndLeavesNoFile() {
        val target = File(folder.root, "cover.png")
        val request = DownloadRequest(server.baseUrl + "files/seed/font/kai.png", target, md5 = "0".repeat(32))
        val latch = CountDownLatch(1)
        var error: Throwable? = null
        var succeeded = false
        NetworkManager.enqueueDownload(request, false, object : HttpCallback {
            override fun onSuccess(request: DownloadRequest) {
                succeeded = true
                latch.countDown()
            }

            override fun onProgress(request: DownloadRequest, writed: Long, total: Long) {}

            override fun onError(request: DownloadRequest, e: Throwable) {
                error = e
                latch.countDown()
            }
        })
        assertTrue(latch.await(10, TimeUnit.SECONDS))
        assertFalse(succeeded)
        assertEquals("md5", error?.message)
        assertFalse(target.exists())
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

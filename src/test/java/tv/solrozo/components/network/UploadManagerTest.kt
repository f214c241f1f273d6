package tv.solrozo.components.network

import android.os.Looper
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.solrozo.base.TestApplication
import tv.solrozo.base.http.HttpConfig
import tv.solrozo.libraries.utils.AppInfo
import tv.solrozo.base.http.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class UploadManagerTest {

    @get:Rule
    val folder = TemporaryFolder()

    /** Uploads through the Qiniu path and returns the failure, or null once the server confirmed the upload. */
    private fun upload(item: TransferItem): Throwable? {
        var done = false
        var failure: Throwable? = null
        UploadManager.uploadQiniu(item, object : TransferCallback {
            override fun onSuccess(item: TransferItem) {
                done = true
            }

            override fun onFailure(item: TransferItem, exception: Throwable) {
                failure = exception
                done = true
            }
        })
        // The upload answers on the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer", done)
        return failure
    }

    @Test
    fun fileIsUploadedUnderItsKey() {
        AppInfo.token = server.tokenFor(1001)
        val bytes = ByteArray(300_000) { (it % 251).toByte() }
        val source = File(folder.root, "cover.png").apply { writeBytes(bytes) }

        assertNull(upload(UploadRequest("user/avatar/1001.png", source.path)))
        assertArrayEquals(bytes, server.file("user/avatar/1001.png"))
    }

    @Test
    fun uploadWithoutSessionFailsAndStoresNothing() {
        AppInfo.token = null
        val source = File(folder.root, "a.txt").apply { writeText("a") }

        assertTrue(upload(UploadRequest("user/avatar/anon.txt", source.path)) is RuntimeException)
        assertNull(server.file("user/avatar/anon.txt"))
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

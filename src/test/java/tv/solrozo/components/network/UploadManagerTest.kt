package tv.solrozo.components.network

import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.solrozo.base.TestApplication
import tv.solrozo.base.http.HttpConfig
import tv.solrozo.components.TestServer

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class UploadManagerTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun fileIsUploadedUnderItsKey() = runBlocking {
        TestServer.server
        HttpConfig.token = TestServer.tokenFor(1001)
        val bytes = ByteArray(300_000) { (it % 251).toByte() }
        val source = File(folder.root, "cover.png").apply { writeBytes(bytes) }
        val item = UploadRequest("user/avatar/1001.png", source.path)

        UploadManager.uploadQiniu(item)

        assertArrayEquals(bytes, TestServer.file("user/avatar/1001.png"))
    }

    @Test
    fun uploadWithoutSessionFailsAndStoresNothing() = runBlocking {
        TestServer.server
        HttpConfig.token = null
        val source = File(folder.root, "a.txt").apply { writeText("a") }
        val failure = runCatching { UploadManager.uploadQiniu(UploadRequest("user/avatar/anon.txt", source.path)) }.exceptionOrNull()
        assertTrue(failure is RuntimeException)
        assertNull(TestServer.file("user/avatar/anon.txt"))
    }
}

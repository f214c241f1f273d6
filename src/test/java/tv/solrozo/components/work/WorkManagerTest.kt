package tv.solrozo.components.work

import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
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
class WorkManagerTest {

    /** The server's comments on a work with this text. */
    private fun serverComments(workId: Int, text: String): List<JSONObject> {
        val table = server.state("comments")
        return table.keys().asSequence().map { table.getJSONObject(it) }
            .filter { it.getInt("scene_id") == workId && it.getString("text") == text }.toList()
    }

    @Test
    fun commentIsPostedRepliedAndDeleted() = runBlocking {
        AppInfo.token = server.tokenFor(1001)
        // The count the app holds for the work, as its list showed it (other tests in this process may have cached another).
        WorkManager.setCommentCount(2001, 5)

        WorkManager.sendComment(2001, 5, null, "真好看")
        assertEquals(6, WorkManager.getCommentCount(2001, 0))
        val posted = serverComments(2001, "真好看").single()
        assertEquals(1001, posted.getInt("user_id"))

        WorkManager.sendSubCommentReply(2001, 6, posted.getInt("id"), "谢谢")
        assertEquals(7, WorkManager.getCommentCount(2001, 0))
        assertEquals(posted.getInt("id"), serverComments(2001, "谢谢").single().getInt("parent"))

        // Deleting a first-level comment (type 1) takes its reply with it; the count is the server's.
        WorkManager.deleteComment(2001, posted.getInt("id"), 1)
        assertTrue(serverComments(2001, "真好看").single().optBoolean("deleted"))
        assertTrue(serverComments(2001, "谢谢").single().optBoolean("deleted"))
        assertEquals(WorkManager.findCommentCount(2001), WorkManager.getCommentCount(2001, -1))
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

package tv.solrozo.components.account

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import tv.solrozo.components.user.Sex

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AccountManagerTest {

    private fun signIn(userId: Int): String {
        val token = server.tokenFor(userId)
        AccountManager.login(userId, token, 0, AccountData(userId, "", "", false, "", Sex.Unknown, "", 0, 0, 0, 0, 0))
        return token
    }

    @Test
    fun signedInAccountSurvivesARestartAndReachesTheServer() = runBlocking {
        val token = signIn(1001)
        assertTrue(AccountManager.isLoggedIn())

        // A restart: nothing in memory, the session is read back from what login saved.
        AppInfo.token = null
        AccountManager.loadSavedAccount()
        assertTrue(AccountManager.isLoggedIn())
        assertEquals(token, AccountManager.currentAccount()?.token)
        assertEquals(token, AppInfo.token)

        // The restored token identifies the user: the server answers with that user's profile.
        AccountManager.refreshAccountData()
        assertEquals(1001, AccountManager.accountData?.id)
        assertEquals("13800000001", AccountManager.accountData?.phone)
    }

    @Test
    fun logoutForgetsTheSessionAcrossARestart() {
        signIn(1002)
        AccountManager.logout()
        AccountManager.loadSavedAccount()
        assertFalse(AccountManager.isLoggedIn())
        assertNull(AppInfo.token)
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

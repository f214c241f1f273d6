package tv.solrozo.components.account

import android.content.Context
import android.content.SharedPreferences
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.account.Account
import tv.solrozo.base.account.LastLoginAccount
import tv.solrozo.base.jsonFormat

/**
 * Session store: the signed-in account (id and token), its VIP flags and the last login, kept in preferences so that
 * the login survives a restart.
 */
object AccountStore {

    private var account: Account? = null

    var isVip: Boolean = false
        private set

    var isSvip: Boolean = false
        private set

    /** True when the login that was just saved registered a new user. **/
    var isNewUser: Boolean = false
        private set

    val isLoggedIn: Boolean get() = account != null

    private val preferences: SharedPreferences
        get() = BaseApplication.instance.getSharedPreferences("account_store", Context.MODE_PRIVATE)

    fun getAccount(): Account? = account

    /**
     * Reads the saved account and VIP flags.
     */
    fun restore() {
        val prefs = preferences
        account = prefs.getString("account", null)?.let { jsonFormat.decodeFromString(Account.serializer(), it) }
        isVip = prefs.getBoolean("vip", false)
        isSvip = prefs.getBoolean("svip", false)
    }

    /**
     * Saves a login and returns the login before it, or null on the first one.
     */
    fun saveLogin(userId: Int, token: String, vip: Boolean, svip: Boolean, isNewUser: Boolean): LastLoginAccount? {
        val prefs = preferences
        val last = prefs.getString("last_login", null)?.let { jsonFormat.decodeFromString(LastLoginAccount.serializer(), it) }
        val newAccount = Account(userId, token)
        account = newAccount
        isVip = vip
        isSvip = svip
        this.isNewUser = isNewUser
        prefs.edit()
            .putString("account", jsonFormat.encodeToString(Account.serializer(), newAccount))
            .putString("last_login", jsonFormat.encodeToString(LastLoginAccount.serializer(), LastLoginAccount(userId, token)))
            .putBoolean("vip", vip)
            .putBoolean("svip", svip)
            .commit()
        return last
    }

    fun setVip(vip: Boolean, svip: Boolean) {
        isVip = vip
        isSvip = svip
        preferences.edit().putBoolean("vip", vip).putBoolean("svip", svip).commit()
    }

    /**
     * Forgets the signed-in account; the last login stays, so the next login can tell whether the user changed.
     */
    fun clearAccount() {
        account = null
        isVip = false
        isSvip = false
        preferences.edit().remove("account").remove("vip").remove("svip").commit()
    }
}

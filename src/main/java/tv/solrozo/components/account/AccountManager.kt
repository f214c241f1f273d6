package tv.solrozo.components.account

import java.io.File
import cache.CacheStore
import cache.CacheWriter
import cache.DraftCache
import cache.FileNameBuilder
import session.AccountStore
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.NeedLoginException
import tv.solrozo.base.account.Account
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.EmptyActionResult
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.components.user.Sex

/**
 * Account management.
 *
 * Holds the logged-in [AccountData] and the phone binding state, and keeps them in the local cache.
 *
 * Login state comes from [AccountStore].
 */
object AccountManager {

    private var currentAccount: AccountData? = null
    var phoneBound: Boolean = false
        private set

    /** Returns the current account. **/
    val account: Account get() = AccountStore.getAccount()

    /** Returns the current logged-in account data, or null. **/
    val accountData: AccountData? get() = currentAccount

    /** Returns true if the user has logged in. **/
    val isLoggedIn: Boolean get() = AccountStore.isLoggedIn

    //region Loading saved state

    /**
     * Restores the saved account and phone binding state, migrating the legacy account file if present.
     */
    fun loadSavedAccount() {
        // Login state is restored first so that `account` and `isLoggedIn` are valid before the
        // cached data is read.
        AccountStore.restore()
        var saved = DraftCache.read(AccountData::class)
        if (saved == null) {
            // Migrate the account saved in the legacy format.
            val oldFile = File(FileNameBuilder.cacheDir(), "tv.solrozo.components.account.AccountData")
            // A legacy file that fails to parse is treated the same as having no legacy file.
            val legacyData = try {
                DraftCache.read("tv.solrozo.components.account.AccountData", OldAccountData::class)
            } catch (e: Throwable) {
                null
            }
            // The legacy file is deleted even when parsing failed, so the migration is attempted
            // only once.
            oldFile.delete()
            if (legacyData != null) {
                AccountStore.setVip(legacyData.is_vip, legacyData.isSvip)
                val cityName = legacyData.city_name
                val grade = legacyData.grade
                // A null city becomes an empty string, and a null grade becomes 0.
                saved = AccountData(
                    id = legacyData.id,
                    icon = legacyData.user_image,
                    name = legacyData.user_name,
                    vip = legacyData.is_vip,
                    phone = legacyData.phone,
                    sex = Sex.fromCode(legacyData.sex),
                    city = cityName ?: "",
                    like = legacyData.like_amount_sum,
                    fans = legacyData.fans_sum,
                    follow = legacyData.attention_sum,
                    visit = legacyData.visit_sum,
                    grade = grade?.toInt() ?: 0,
                    svip = legacyData.isSvip,
                    vip_expire_time = legacyData.vip_expire_time,
                    svip_expire_time = legacyData.svip_expire_time
                )
            }
        }
        currentAccount = saved
        // A missing cached state counts as not bound.
        phoneBound = DraftCache.read(BindPhoneState::class)?.bind ?: false
    }

    //endregion

    //region Login

    @Synchronized
    fun login(userId: Int, token: String, code: Int, accountData: AccountData) {
        // Any positive code marks a newly registered user, and the same code is passed on to the
        // flower popup.
        val isNewUser = code > 0
        val lastLogin = AccountStore.saveLogin(userId, token, accountData.isVip(), accountData.isSvip(), isNewUser)
        // Drafts are cleared when a different user logs in.
        if (lastLogin == null || lastLogin.id != userId) {
            ScreenRouter.doAsyncAction<EmptyActionResult>("solrozo", "create/draft/clear", EmptyModel()) {}
        }
        CacheWriter.write(accountData)
        currentAccount = accountData
        // A non-empty phone counts as bound for now, and `requestBindPhoneState` below replaces
        // this with the server's answer.
        setPhoneBound(accountData.phone.isNotEmpty())

        BlackListManager.requestUserIdList()
        requestBindPhoneState()

        if (isNewUser) {
            ScreenRouter.doAsyncAction<EmptyActionResult>("main", "give_flower_popup", GiveFlowerParam("注册成功", code)) {}
        }
    }

    //endregion

    @Synchronized
    fun logout() {
        AccountStore.clearAccount()
        CacheStore.remove(AccountData::class)
        BlackListManager.clearBlackList()
        setPhoneBound(false)
        currentAccount = null
    }

    suspend fun checkPhone(userId: Int = 2): Boolean {
        // A local true skips the request, while a server answer is returned without being stored.
        if (phoneBound) return true
        val response = NetworkManager.request(QueryPhoneRequest(userId), QueryPhoneResponse::class)
        return response.data.binded
    }

    fun updateProfile(name: String?, icon: String?, sex: Sex?) {
        // Throws `NeedLoginException` when no account data is held, and null arguments keep the
        // old values.
        val old = requireAccountData()
        val newName = name ?: old.name
        val newIcon = icon ?: old.icon
        val newSex = sex ?: old.sex
        setAccountData(old.copy(icon = newIcon, name = newName, sex = newSex))
    }

    fun updateToken(newToken: String?) {
        // The phone is marked bound even when `newToken` is null, and a non-null value is stored
        // as the account's phone.
        setPhoneBound(true)
        newToken?.let {
            setAccountData(requireAccountData().copy(phone = it))
        }
    }

    fun requestBindPhoneState() {
        NetworkManager.enqueue(QueryPhoneRequest(), QueryPhoneResponse::class) { result ->
            runCatching {
                val bound = result.getOrThrow().data.binded
                setPhoneBound(bound)
            }
        }
    }

    fun setPhoneBound(bound: Boolean) {
        phoneBound = bound
        // The state is persisted so that `loadSavedAccount` can restore it.
        CacheWriter.write(BindPhoneState(bound))
    }

    suspend fun refreshAccountData() {
        val response = NetworkManager.request(UserDataRequest(), RefreshUserDataResponse::class).data
        val existing = accountData

        val newData = AccountData(
            icon = response.user_image,
            vip = response.is_vip,
            svip = response.is_svip,
            name = response.user_name,
            sex = Sex.fromCode(response.sex),
            phone = response.phone,
            like = response.like_amount_sum,
            fans = response.fans_sum,
            follow = response.attention_sum,
            visit = response.visit_sum,
            grade = response.grade,
            vip_expire_time = response.vip_expire_time,
            svip_expire_time = response.svip_expire_time,
            id = response.id,
            city = existing?.city ?: ""
        )
        setAccountData(newData)
        AccountStore.setVip(response.is_vip, response.is_svip)
    }

    fun requireAccountData(): AccountData =
        currentAccount ?: throw NeedLoginException()

    /**
     * The VIP flags and the cache are updated before the in-memory account.
     */
    fun setAccountData(accountData: AccountData) {
        AccountStore.setVip(accountData.isVip(), accountData.isSvip())
        CacheWriter.write(accountData)
        currentAccount = accountData
    }
}

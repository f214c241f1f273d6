/*
 * Keeps the logged-in user's profile (AccountData) and a phone-bound flag in memory, mirrors both
 * to CacheWriter, and relies on AccountStore for login and VIP flags and for the token.
 * loadSavedAccount fills the memory state from the cache, and login and logout rewrite
 * AccountStore, the AppInfo token, the cache and memory together before posting LoginEvent or
 * LogoutEvent. updateProfile, updatePhone and refreshAccountData all save through setAccountData,
 * which updates the AccountStore VIP flags, the cache and memory in that order. Every change to
 * the phone-bound flag goes through setPhoneBound, so it is persisted.
 */
package tv.solrozo.components.account

import tv.solrozo.base.FileNameBuilder

import tv.solrozo.base.CacheWriter

import java.io.File
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.NeedLoginException
import tv.solrozo.base.account.Account
import org.greenrobot.eventbus.EventBus
import tv.solrozo.libraries.utils.AppInfo
import tv.solrozo.base.http.NetworkManager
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

    /**
     * Null until loadSavedAccount finds a cached profile or login supplies one, and reset by
     * logout; requireAccountData throws NeedLoginException while it is null.
     */
    private var currentAccount: AccountData? = null
    var phoneBound: Boolean = false
        private set

    /** Returns the current account, or null. **/
    fun currentAccount(): Account? = AccountStore.getAccount()

    /** Returns the current logged-in account data, or null. **/
    val accountData: AccountData? get() = currentAccount

    /** Returns true if the user has logged in. **/
    fun isLoggedIn(): Boolean = AccountStore.isLoggedIn

    /** Returns true if the logged-in user is a VIP or a super VIP. **/
    fun hasPrivilege(): Boolean = AccountStore.isVip || AccountStore.isSvip

    //region Loading saved state

    /**
     * Restores the saved account and phone binding state, migrating the legacy account file if present.
     */
    fun loadSavedAccount() {
        // AccountStore is restored first, so the token handed to AppInfo comes from the restored
        // account, or is null when there is none.
        AccountStore.restore()
        AppInfo.setToken(AccountStore.getAccount()?.token)
        var saved = CacheWriter.load(AccountData::class)
        if (saved == null) {
            // Migrate the account saved in the legacy format.
            val oldFile = File(FileNameBuilder.cacheDir, "tv.solrozo.components.account.AccountData")
            // A failed legacy load becomes null, and the old file is deleted in every case, so
            // migration is tried only once.
            val legacyData = try {
                CacheWriter.load("tv.solrozo.components.account.AccountData", OldAccountData::class)
            } catch (e: Throwable) {
                null
            }
            oldFile.delete()
            if (legacyData != null) {
                AccountStore.setVip(legacyData.is_vip, legacyData.isSvip)
                val cityName = legacyData.city_name
                val grade = legacyData.grade
                // Legacy fields are mapped to the new model: a null city becomes "" and a null
                // grade becomes 0.
                saved = AccountData(
                    id = legacyData.id,
                    icon = legacyData.user_image,
                    name = legacyData.user_name,
                    vip = legacyData.is_vip,
                    phone = legacyData.phone,
                    sex = Sex.fromIndex(legacyData.sex),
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
                // Saved in the new format so later loads find it and skip migration.
                CacheWriter.save(saved)
            }
        }
        currentAccount = saved
        // With no cached BindPhoneState, the flag defaults to false.
        phoneBound = CacheWriter.load(BindPhoneState::class)?.bind ?: false
    }

    //endregion

    //region Login

    @Synchronized
    fun login(userId: Int, token: String, code: Int, accountData: AccountData) {
        // Any positive code counts as a new user, for example code 0 gives no popup; the same code
        // is passed to GiveFlowerParam.
        val isNewUser = code > 0
        val lastLogin = AccountStore.saveLogin(userId, token, accountData.isVip(), accountData.isSvip(), isNewUser)
        AppInfo.setToken(token)
        // Drafts are cleared when a different user logs in.
        if (lastLogin == null || lastLogin.id != userId) {
            // Also runs when saveLogin reports no earlier login.
            ScreenRouter.doAsyncAction("/create/draft/clear", EmptyModel().toJsonString(), false, false, false) {}
        }
        CacheWriter.save(accountData)
        currentAccount = accountData
        // First derived from whether the profile phone is non-empty, then overwritten by the
        // server answer from requestBindPhoneState.
        setPhoneBound(accountData.phone.isNotEmpty())

        BlackListManager.requestUserIdList()
        requestBindPhoneState()

        // Posted after the cache and memory hold the new account, so subscribers reading
        // accountData see it.
        EventBus.getDefault().post(LoginEvent())

        if (isNewUser) {
            ScreenRouter.doAsyncAction("/main/give_flower_popup", GiveFlowerParam("注册成功", code).toJsonString(), false, false, false) {}
        }
    }

    //endregion

    @Synchronized
    fun logout() {
        AccountStore.clearAccount()
        AppInfo.setToken(null)
        CacheWriter.clear(AccountData::class)
        BlackListManager.clearBlackList()
        setPhoneBound(false)
        currentAccount = null
        // Posted last, once token, cache, blacklist, phone flag and profile are all cleared.
        EventBus.getDefault().post(LogoutEvent())
    }

    suspend fun checkPhone(userId: Int = 2): Boolean {
        // A cached true skips the network; otherwise the server answer is returned but not stored
        // in phoneBound.
        if (phoneBound) return true
        val response = NetworkManager.request(QueryPhoneRequest(userId), QueryPhoneResponse::class)
        return response.data.binded
    }

    fun updateProfile(name: String?, icon: String?, sex: Sex?) {
        // Throws NeedLoginException when no profile is held; each null argument keeps the old
        // value.
        val old = requireAccountData()
        val newName = name ?: old.name
        val newIcon = icon ?: old.icon
        val newSex = sex ?: old.sex
        setAccountData(old.copy(icon = newIcon, name = newName, sex = newSex))
    }

    fun updatePhone(phone: String?) {
        // The phone is marked bound even when `phone` is null, and a non-null value is stored
        // as the account's phone.
        setPhoneBound(true)
        phone?.let {
            setAccountData(requireAccountData().copy(phone = it))
        }
    }

    fun requestBindPhoneState() {
        // Any failure is swallowed by runCatching, leaving phoneBound unchanged.
        NetworkManager.request(QueryPhoneRequest(), QueryPhoneResponse::class) { result ->
            runCatching {
                val bound = result.getOrThrow().data.binded
                setPhoneBound(bound)
            }
        }
    }

    fun setPhoneBound(bound: Boolean) {
        phoneBound = bound
        CacheWriter.save(BindPhoneState(bound))
    }

    suspend fun refreshAccountData() {
        val response = NetworkManager.request(UserDataRequest(), RefreshUserDataResponse::class).data
        val existing = accountData

        // The response carries no city, so it is kept from the existing profile, or "" if there is
        // none.
        val newData = AccountData(
            icon = response.user_image,
            vip = response.is_vip,
            svip = response.is_svip,
            name = response.user_name,
            sex = Sex.fromIndex(response.sex),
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

    fun setAccountData(accountData: AccountData) {
        AccountStore.setVip(accountData.isVip(), accountData.isSvip())
        CacheWriter.save(accountData)
        currentAccount = accountData
    }
}

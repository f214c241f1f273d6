/*
 * Keeps banner lists per BannerType in memory and fetches them from the network when a type is
 * missing or a refresh is asked for. After load() registers with EventBus, login and payment
 * events empty the whole cache, so the next request for any type fetches again.
 */
package tv.solrozo.modules.main.components

import tv.solrozo.components.account.LoginEvent
import app.storage.PaySuccessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.http.NetworkManager

object BannerManager {

    private val bannersByType =
        HashMap<BannerType, List<Banner>>()

    /**
     * The cache is read only when refresh is false. A fetched list is stored before it is
     * returned, so later calls without refresh reuse it.
     */
    suspend fun getBanners(type: BannerType, refresh: Boolean = false) =
        (
            if (
                refresh.not()
                ) bannersByType[type] else null
            ) ?: (
            NetworkManager.request(GetBannerListRequest(type), GetBannerListResponse::class)
                .data.also {
                    bannersByType[type] = it.value
                }
            ).value

    /**
     * Starts listening for login and payment, which make the cached banners stale.
     */
    fun load() = EventBus.getDefault().register(this)

    fun unregister() = EventBus.getDefault().unregister(this)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) = bannersByType.clear()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: PaySuccessEvent) = bannersByType.clear()
}

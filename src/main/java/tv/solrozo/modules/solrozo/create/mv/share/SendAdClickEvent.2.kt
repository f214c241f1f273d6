package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.modules.solrozo.create.choosesong.import_.AdClickRequest
import tv.solrozo.modules.solrozo.create.choosesong.import_.AdvertiserShowPosition

/**
 * The rendering-screen ad click is sent with an empty response handler. Errors thrown while
 * sending are printed and swallowed so they never reach the caller.
 */
private inline fun sendAdClickEvent(advertiserId: Int) {
    try {
        NetworkManager.request(AdClickRequest(advertiserId, AdvertiserShowPosition.Rendering.position), EmptyModel::class) {}
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

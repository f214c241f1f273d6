/*
 * Reports an ad click for the given id at the rendering show position.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.modules.solrozo.create.choosesong.import_.AdClickRequest
import tv.solrozo.modules.solrozo.create.choosesong.import_.AdvertiserShowPosition

internal fun sendAdClickEvent(id: Int) {
    // Errors thrown while issuing the request are printed, not propagated, and the response goes
    // to SendAdClickEventCallback.
    try {
        NetworkManager.request(
            AdClickRequest(id, AdvertiserShowPosition.Rendering.position),
            EmptyModel::class,
            SendAdClickEventCallback
        )
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

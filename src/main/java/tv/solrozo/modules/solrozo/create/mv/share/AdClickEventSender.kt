/*
 * Sends an ad click request for one id at the Rendering show position, and the response is
 * discarded.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.modules.solrozo.create.choosesong.import_.AdClickRequest
import tv.solrozo.modules.solrozo.create.choosesong.import_.AdvertiserShowPosition

internal class AdClickEventSender(
    private val id: Int,
) {
    fun run() {
        // Any error raised while building or sending the request is only printed and is never
        // thrown to the caller.
        try {
            val req = AdClickRequest(id, AdvertiserShowPosition.Rendering.position)
            NetworkManager.request(req, EmptyModel::class, AdClickResultIgnorer)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/*
 * Reports an ad click for the given id at the rendering show position and ignores the response
 * body.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.modules.solrozo.create.choosesong.import_.AdClickRequest
import tv.solrozo.modules.solrozo.create.choosesong.import_.AdvertiserShowPosition

internal class SendAdClickTask(private val id: Int) {
    suspend fun run() {
        try {
            NetworkManager.request(
                AdClickRequest(
                    id,
                    AdvertiserShowPosition.Rendering.position
                ), EmptyModel::class
            ) { }
        } catch (e: Throwable) {
            // Errors are only printed, so a failed click report never propagates to the calling
            // coroutine.
            e.printStackTrace()
        }
    }
}

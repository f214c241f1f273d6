/*
 * Fetches face-scene pages for the video-list store. doReload asks for the first page with an
 * empty seq, sets the total count and numbers items from 0. doLoadMore sends the stored seq and
 * numbers new items after those already held. On success, each hands back an end hook that saves
 * the response's seq as the next cursor. On failure there is no hook, so the cursor stays as it
 * was.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.ui.video.player.VideoListScopedData
import app.util2.TryResult

@Serializable
class MyFaceMaterialScopedData : VideoListScopedData<MyMaterial>() {

    /**
     * Null before any response and after logout, and doLoadMore sends it as is.
     */
    private var requestSeq: String? = null

    override fun doLoadMore(callback: (TryResult<List<MyMaterial>>, onCallbackEnd: (() -> Unit)?) -> Unit) {
        val request = MyFaceSceneRequest(requestSeq)
        NetworkManager.request(
            request,
            MyFaceSceneResponse::class
        ) { result ->
            try {
                val response = result.getOrThrow().data
                val list = getData()
                callback(
                    TryResult(
                        response.list.mapIndexed { i, it ->
                            it.toMyMaterialFromFaceItem(list.size + i)
                        }
                    ),
                    { requestSeq = response.seq }
                )
            } catch (e: Throwable) {
                callback(
                    TryResult(e),
                    null
                )
            }
        }
    }

    override fun doReload(callback: (TryResult<List<MyMaterial>>, onCallbackEnd: (() -> Unit)?) -> Unit) {
        val request = MyFaceSceneRequest("")
        NetworkManager.request(
            request,
            MyFaceSceneResponse::class
        ) { result ->
            try {
                val data = result.getOrThrow().data
                // The total is set only on reload.
                setSum(data.count)
                callback(
                    TryResult(
                        data.list.mapIndexed { i, it ->
                            it.toMyMaterialFromFaceItem(i)
                        }
                    ), { requestSeq = data.seq }
                )
            } catch (e: Throwable) {
                callback(
                    TryResult(e),
                    null
                )
            }
        }
    }

    override fun onLogout() {
        requestSeq = null
    }

}

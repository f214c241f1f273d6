package tv.solrozo.modules.main.components

import app.util2.TryResult
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BaseModel
import tv.solrozo.base.jsonFormat
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.BooleanActionResult
import tv.solrozo.base.screen.BooleanResult
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.main.chat.JoinRoomParam

/**
 * karaoke/join_room: hands the room and its code to the KTV module's room/join. Without a KTV
 * module it reports false.
 */
class JoinRoomWorker : AsyncModelWorker() {
    override val modelClass = JoinRoomParam::class

    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        param as JoinRoomParam
        val endpoint = BaseApplication.instance.findModule("ktv")
        if (endpoint == null) {
            callback(TryResult(BooleanResult(false)))
            return {}
        }
        ScreenRouter.doAsyncAction(endpoint.buildPageUrl("room/join"), param.toJsonString(), false, false, false) { resp: String? ->
            // A response that cannot be parsed counts as a failure.
            val result = resp?.let { runCatching { jsonFormat.decodeFromString(BooleanActionResult.serializer(), it) }.getOrNull() }
            callback(TryResult(BooleanResult(result?.code == 0)))
        }
        return {}
    }
}

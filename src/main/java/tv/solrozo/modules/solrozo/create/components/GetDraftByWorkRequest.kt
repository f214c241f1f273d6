package tv.solrozo.modules.solrozo.create.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Asks the server for a new draft copied from a work; the answer is a DraftConfigInfo.
 */
class GetDraftByWorkRequest(workId: Int, type: Int, allowSing: Boolean, edit: Boolean) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/draft/byWork",
    body = GetDraftByWorkRequestBody(workId, type, allowSing, edit)
)

@Serializable
class GetDraftByWorkRequestBody(
    val work_id: Int,
    val type: Int,
    val allow_sing: Boolean,
    val edit: Boolean,
) : BaseModel()

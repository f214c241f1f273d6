package tv.solrozo.modules.solrozo.create.choosesong.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Query of ActivitySongListRequest: the activity's song type.
 */
@Serializable
class GetActivitySongQuery(val type_id: Int) : BaseModel()

package tv.solrozo.modules.main.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * @suppress
 * 作品信息接口入参
 */
@Serializable
class GetWorkInfoRequestQueries(

    val id: Int,
    val scene_type: Int

) : BaseModel()

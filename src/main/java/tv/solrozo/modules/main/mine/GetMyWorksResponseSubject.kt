/*
 * Serializable title-and-path pair for a work's subject, read from JSON.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetMyWorksResponseSubject(
    val title : String, // 标题
    val path : String // 路径
) : BaseModel()

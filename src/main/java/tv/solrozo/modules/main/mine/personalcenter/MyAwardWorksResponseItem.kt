/*
 * Serializable item pairing a work's scene content with its user, reusing the work-info response
 * types from the work component.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.main.components.work.GetWorkInfoResponseItemContent
import tv.solrozo.modules.main.components.work.GetWorkInfoResponseUser

@Serializable
class MyAwardWorksResponseItem(
    val scene: GetWorkInfoResponseItemContent,
    val user: GetWorkInfoResponseUser
) : BaseModel()

/*
 * Serializable response carrying a required list of SceneItem entries; count, last_id and seq fall
 * back to 0 when absent.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CommonSceneResponse( val list: List<SceneItem>, val count: Int = 0,val last_id:Int=0,val seq:Int = 0): BaseModel()

/*
 * Serializable rewrite plan: a name, an optional list of lyric items, and a subtitle.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

//重新填词方案
@Serializable
class RewritePlan(val lyrics:List<RewriteLyricItem>?=null, var name:String) :BaseModel() {
    var subtitle:String?=null
}

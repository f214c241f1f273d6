/*
 * Serializable query model of three required integers: start, limit and type, keyed by name.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class VisitorListRequestQueries(val start : Int, val limit : Int,val type :Int) : BaseModel()

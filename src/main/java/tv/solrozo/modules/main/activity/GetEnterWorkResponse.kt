/*
 * Serializable wrapper around an EnterWorkInfo list, which has no default and must be present.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetEnterWorkResponse (val list: List<EnterWorkInfo>): BaseModel()

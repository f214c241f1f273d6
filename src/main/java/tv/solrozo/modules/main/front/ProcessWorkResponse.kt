/*
 * Wrapper whose list field holds the decoded ProcessWork entries.
 */
package tv.solrozo.modules.main.front

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ProcessWorkResponse(val list: List<ProcessWork>) : BaseModel()

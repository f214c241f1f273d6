/*
 * Wraps a mutable list of DownloadWork entries, serialized under the key data.
 */
package tv.solrozo.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class DownloadWorkList(val data: MutableList<DownloadWork>) : BaseModel()

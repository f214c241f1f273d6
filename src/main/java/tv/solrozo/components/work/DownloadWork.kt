/*
 * Pairs a url string with an integer failCount in a serializable model.
 */
package tv.solrozo.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class DownloadWork(val url: String, val failCount: Int) : BaseModel()

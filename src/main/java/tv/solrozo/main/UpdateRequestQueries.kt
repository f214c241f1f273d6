/*
 * Version fields sent with the update check request, serialized under these names.
 */
package tv.solrozo.main

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class UpdateRequestQueries(
    val versioncode: Int,
    val versionname: String
) : BaseModel()

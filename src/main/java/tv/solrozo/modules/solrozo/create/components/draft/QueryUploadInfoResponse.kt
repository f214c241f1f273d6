/*
 * Serializable reply carrying an id and optional path, logo_path and photo_path strings, each
 * defaulting to null.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class QueryUploadInfoResponse(val path: String? = null, val logo_path: String? = null, val photo_path: String? = null, val id: Int) : BaseModel()

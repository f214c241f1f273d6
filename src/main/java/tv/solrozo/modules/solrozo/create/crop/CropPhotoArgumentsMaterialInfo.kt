/*
 * Serializable model holding two plain integer indexes, a segment index and a file index.
 */
package tv.solrozo.modules.solrozo.create.crop

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CropPhotoArgumentsMaterialInfo(val segmentIndex: Int, val fileIndex: Int) : BaseModel()

/*
 * Serializable screen arguments carrying the category id whose materials are loaded.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class FaceMaterialItemArguments(val categoryId: Int) : BaseArguments()

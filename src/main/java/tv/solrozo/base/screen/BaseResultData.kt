/*
 * Serializable base type for results a screen returns through setResult.
 */
package tv.solrozo.base.screen

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
open class BaseResultData : BaseModel()

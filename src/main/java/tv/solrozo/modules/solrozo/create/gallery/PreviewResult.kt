/*
 * Serializable result flag; next defaults to false when absent from input.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseResultData

@Serializable
internal class PreviewResult(val next: Boolean = false) : BaseResultData()

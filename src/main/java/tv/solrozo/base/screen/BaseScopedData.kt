/*
 * Serializable base for scope-shared data, with overridable clear and restore hooks.
 */
package tv.solrozo.base.screen

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
open class BaseScopedData : BaseModel() {
    open fun onClear() {}
    open fun onRestore() {}
}

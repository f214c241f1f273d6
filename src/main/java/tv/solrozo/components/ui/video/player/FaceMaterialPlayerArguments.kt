/*
 * Screen arguments that store three class names as strings. Each name is resolved to a Class with
 * Class.forName when the object is built, so an unknown name throws at that point.
 */
package tv.solrozo.components.ui.video.player

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.screen.BaseArguments
import tv.solrozo.base.screen.RootScreenFragment

@Serializable
class FaceMaterialPlayerArguments(
    val scope: String,
    val scopedData: String,
    val childFragment: String,
    val position: Int,
) : BaseArguments() {
    /**
     * Marked Transient so only the name strings are serialized; the Class values are resolved
     * again from them.
     */
    @Transient
    val scopeClass = Class.forName(scope) as Class<*>

    @Transient
    @Suppress("UNCHECKED_CAST")
    val scopedDataClass = Class.forName(scopedData) as Class<out VideoListScopedData<ArgumentSource>>

    @Transient
    val childFragmentClass = Class.forName(childFragment) as Class<out RootScreenFragment>
}

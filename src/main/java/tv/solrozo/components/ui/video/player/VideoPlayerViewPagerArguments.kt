/*
 * Carries class names as plain strings so the arguments can be serialized, then resolves each one
 * to a Class with reflection whenever an instance is built.
 */
package tv.solrozo.components.ui.video.player

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.screen.BaseArguments
import tv.solrozo.base.screen.RootScreenFragment

@Serializable
class VideoPlayerViewPagerArguments(
    val scope: String,

    val scopedData: String,

    val childFragment: String,

    val position: Int,

    ) : BaseArguments() {
    /**
     * Class.forName runs at construction, so an unknown name throws then, and the generic casts
     * below check only that the result is a Class.
     */
    @Transient
    val scopeClass: Class<*> = Class.forName(scope) as Class<*>

    @Transient
    val scopedDataClass = Class.forName(scopedData) as Class<out VideoListScopedData<ArgumentSource>>

    @Transient
    val childFragmentClass = Class.forName(childFragment) as Class<out RootScreenFragment>
}

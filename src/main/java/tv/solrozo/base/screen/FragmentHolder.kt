/*
 * Manages one child fragment shown in a container of a RootScreenFragment. Building the holder
 * registers it with the parent. When saveState runs, the holder finds the existing fragment by tag
 * or creates and adds a new one, then hands it to onAttached.
 */
package tv.solrozo.base.screen

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import tv.solrozo.libraries.navigation.NavigatableFragment

/**
 * 注册在[RootScreenFragment]上的FragmentWrapper
 */
class FragmentHolder<T : RootScreenFragment>(
    parent: RootScreenFragment,
    val containerId: Int,
    val fragmentClass: Class<out T>,
    val argumentsJson: String? = null,
    tag: String? = null,
    val onAttached: ((T) -> Unit)? = null,
) : FragmentStateHandler() {

    /**
     * The default tag comes from the class name, so two holders for the same class in one parent
     * share a tag unless one is passed in.
     */
    val tag: String = tag ?: ("ChildFragmentWrapper_Tag_" + fragmentClass.name)

    init {
        parent.addFragmentWrapper(this)
    }

    /**
     * Reading this before saveState has run throws, because it is lateinit.
     */
    lateinit var fragment: T
        private set


    override fun saveState(
        bundle: Bundle?,
        fragmentManager: FragmentManager,
        transaction: FragmentTransaction
    ) {
        @Suppress("UNCHECKED_CAST")
        fragment = bundle?.run {
            fragmentManager.findFragmentByTag(tag) as? T
        } ?: (NavigatableFragment.newInstance(
            fragmentClass,
            argumentsJson
        )!! as T).also {
            transaction.add(
                containerId,
                it,
                tag
            )
        }

        onAttached?.invoke(fragment)
    }
}

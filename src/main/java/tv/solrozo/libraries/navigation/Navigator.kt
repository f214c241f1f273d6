package tv.solrozo.libraries.navigation

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import tv.solrozo.libraries.R

/**
 * A stack of NavigatableFragments in one container. Every screen, the first included, goes on the
 * fragment manager's back stack; the top one is shown and the others are hidden.
 */
open class Navigator(
    val fragmentManager: FragmentManager,
    val lifecycle: Lifecycle,
    val containerId: Int,
    private val listener: Listener?
) {
    interface Listener {
        fun onTopFragmentChanged(navigator: Navigator, fragment: NavigatableFragment?)
    }

    private val stack = ArrayList<NavigatableFragment>()

    val fragments: List<NavigatableFragment>
        get() = stack.toList()

    fun topFragment(): NavigatableFragment? = stack.lastOrNull()

    fun canGoBack(): Boolean = stack.size > 1

    /**
     * Adds the fragment above the current one, which stays visible under it.
     */
    open fun add(fragment: NavigatableFragment, enter: Int, exit: Int, popEnter: Int, popExit: Int) {
        commit(fragment, enter, exit, popEnter, popExit, false)
    }

    /**
     * Adds the fragment and hides the current one.
     */
    open fun push(fragment: NavigatableFragment, enter: Int, exit: Int, popEnter: Int, popExit: Int) {
        commit(fragment, enter, exit, popEnter, popExit, true)
    }

    fun open(fragment: NavigatableFragment, animated: Boolean = true) {
        if (animated && stack.isNotEmpty()) {
            push(
                fragment,
                R.anim.library_navigation_enter,
                R.anim.library_navigation_exit,
                R.anim.library_navigation_pop_enter,
                R.anim.library_navigation_pop_exit
            )
        } else {
            push(fragment, 0, 0, 0, 0)
        }
    }

    private fun commit(fragment: NavigatableFragment, enter: Int, exit: Int, popEnter: Int, popExit: Int, hideCurrent: Boolean) {
        val current = topFragment()
        val transaction = fragmentManager.beginTransaction()
            .setCustomAnimations(enter, exit, popEnter, popExit)
            .add(containerId, fragment, fragment.getFragmentTag())
        if (hideCurrent && current != null) {
            // The screen below pauses (and resumes on pop, taking its result), as under an activity.
            transaction.hide(current).setMaxLifecycle(current, Lifecycle.State.STARTED)
        }
        transaction.addToBackStack(fragment.getFragmentTag())
        stack.add(fragment)
        transaction.commitAllowingStateLoss()
        listener?.onTopFragmentChanged(this, fragment)
    }

    /**
     * Removes the top screen; the root one stays. Returns false when there was nothing to pop.
     */
    fun pop(): Boolean {
        if (!canGoBack()) return false
        val top = stack.removeAt(stack.size - 1)
        fragmentManager.popBackStack(top.getFragmentTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE)
        listener?.onTopFragmentChanged(this, topFragment())
        return true
    }

    /**
     * Pops until the predicate holds for the top screen or only the root is left.
     */
    fun popUntil(predicate: (NavigatableFragment) -> Boolean) {
        while (canGoBack() && !predicate(stack.last())) {
            pop()
        }
    }

    /**
     * Pops down to the topmost screen of the class; nothing happens when none is in the stack.
     */
    fun popTo(fragmentClass: Class<*>) {
        if (stack.none { fragmentClass.isInstance(it) }) return
        popUntil { fragmentClass.isInstance(it) }
    }

    fun popToRoot() {
        popUntil { false }
    }

    /**
     * Replaces the whole stack with the fragment.
     */
    fun setRoot(fragment: NavigatableFragment) {
        stack.firstOrNull()?.let {
            fragmentManager.popBackStack(it.getFragmentTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        stack.clear()
        push(fragment, 0, 0, 0, 0)
    }
}

/*
 * Extends Navigator so that adding or pushing a screen can be held behind a phone-binding check.
 * When transitionGate is set, the target is cacheable and no phone is bound, the transition runs
 * only after verifyPhone reports success. add and push drop any fragment that is not a
 * RootScreenFragment. openWithModel and openWithArguments build a fragment from a class plus JSON
 * and pass it to open.
 */
package tv.solrozo.base.screen

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import tv.solrozo.base.BaseModel
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.libraries.navigation.Navigator

class ScreenNavigator(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    containerId: Int,
    callbacks: Navigator.Listener
) : Navigator(fragmentManager, lifecycle, containerId, callbacks) {

    /**
     * 不为空时，可缓存页面在add/push之前需要先通过它的校验
     */
    var transitionGate: PhoneBinder? = null
    var listener: ScreenActivityStarter? = null

    override fun add(
        fragment: NavigatableFragment,
        enter: Int,
        exit: Int,
        popEnter: Int,
        popExit: Int
    ) {
        val target = fragment as? RootScreenFragment ?: return

        // The property is copied to a local so the null check and the later calls use the same
        // gate.
        val gate = transitionGate

        if (gate == null) {
            super.add(
                fragment,
                enter,
                exit,
                popEnter,
                popExit
            )
            return
        }

        // A cacheable screen with no phone bound goes through verifyPhone, and a failed check
        // leaves the stack unchanged. A non-cacheable screen, or a bound phone, goes straight to
        // super.add.
        if (target.isCacheable() && !gate.isPhoneBound()) {
            // The add happens inside the callback, so it may take place after this method has
            // returned.
            gate.verifyPhone { isSuccess ->
                if (isSuccess) {
                    super.add(
                        fragment,
                        enter,
                        exit,
                        popEnter,
                        popExit
                    )
                }
            }
        } else {
            super.add(
                fragment,
                enter,
                exit,
                popEnter,
                popExit
            )
        }

    }

    override fun push(
        fragment: NavigatableFragment,
        enter: Int,
        exit: Int,
        popEnter: Int,
        popExit: Int
    ) {
        val target = fragment as? RootScreenFragment ?: return
        val gate = transitionGate

        if (gate == null) {
            super.push(
                fragment,
                enter,
                exit,
                popEnter,
                popExit
            )
            return
        }

        // Same gate rule as add: only a cacheable screen with no phone bound waits for
        // verification.
        if (target.isCacheable() && !gate.isPhoneBound()) {
            gate.verifyPhone { isSuccess ->
                if (isSuccess) {
                    super.push(
                        fragment,
                        enter,
                        exit,
                        popEnter,
                        popExit
                    )
                }
            }
        } else {
            super.push(
                fragment,
                enter,
                exit,
                popEnter,
                popExit
            )
        }
    }

    fun openWithModel(
        fragmentClass: Class<*>,
        model: BaseModel? = null,
        animated: Boolean = true,
    ) {
        // newInstance may return null, and then nothing opens. The model travels as its JSON
        // string.
        val fragment =
            NavigatableFragment.newInstance(
                fragmentClass,
                model?.toJsonString()
            )
        fragment?.let {
            open(it, animated)
        }
    }


    fun openWithArguments(
        fragmentClass: Class<*>,
        arguments: BaseArguments? = null,
        animated: Boolean = true,
        function: ((BaseScreenFragment<*, *, *>) -> Unit)? = null
    ) {
        // fragmentClass must produce a BaseScreenFragment for this cast to hold. A null result
        // skips opening.
        val fragment =
            NavigatableFragment.newInstance(
                fragmentClass,
                arguments?.toJsonString()
            ) as BaseScreenFragment<*, *, *>?
        fragment?.let {
            // function runs before open, so it can configure the fragment before it is shown.
            function?.invoke(it)
            open(it, animated)
        }
    }
}

/*
 * Opens the phone-binding screen in login mode. It serializes the arguments to JSON for a new
 * fragment, routes the fragment's result to the caller and pushes it with the login animations.
 */
package tv.solrozo.modules.main.login

import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.modules.main.R

object BindScreenUtils {

    var onFinishedCallback: ((success: Any?) -> Unit)? = null

    fun bindPhone(isCancelable: Boolean, onFinished: ((success: Any?) -> Unit)) {
        // Each call overwrites this shared field, so it holds only the latest caller's callback.
        onFinishedCallback = onFinished

        val arguments = BindPhoneArguments(
            bindType = BindType.Login,
            canBack = isCancelable,
        )
        val fragment = NavigatableFragment.newInstance(
            BindPhoneFragment::class.java,
            arguments.toJsonString()
        )!! as BindPhoneFragment

        fragment.setResultCallback { success -> onFinished(success) }

        // If there is no navigator, nothing is pushed and onFinished is never called.
        ScreenRouter.screenNavigator?.push(
            fragment,
            R.anim.main_login_navigation_enter,
            R.anim.main_login_navigation_exit,
            0,
            R.anim.main_login_navigation_pop_exit,
        )
    }
}

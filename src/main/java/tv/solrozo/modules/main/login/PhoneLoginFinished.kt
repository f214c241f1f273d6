/*
 * Wraps a callback so each invocation reports whether AccountManager says someone is logged in.
 */
package tv.solrozo.modules.main.login

import tv.solrozo.components.account.AccountManager

private class PhoneLoginFinished(private val onFinished: (success: Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onFinished(AccountManager.isLoggedIn())
    }
}

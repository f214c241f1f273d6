/*
 * Runs onLoggedIn only for a true login result. A false result does nothing.
 */
package tv.solrozo.modules.solrozo.create.mv.share

internal class LoginResultCallback(
    private val onLoggedIn: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isLoggedIn: Boolean) {
        if (isLoggedIn) {
            onLoggedIn()
        }
    }
}

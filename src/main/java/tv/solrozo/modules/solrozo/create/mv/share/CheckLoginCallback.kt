/*
 * Boolean callback that runs the wrapped action only on true; false is ignored.
 */
package tv.solrozo.modules.solrozo.create.mv.share

internal class CheckLoginCallback(private val onLoggedIn: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(loggedIn: Boolean) {
        if (loggedIn) {
            onLoggedIn.invoke()
        }
    }

}

/*
 * Callback that simply runs the given success action when invoked.
 */
package tv.solrozo.modules.solrozo.create.mv.share

internal class LoginAndBindPhoneCallback(
    private val onSuccess: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSuccess()
    }
}

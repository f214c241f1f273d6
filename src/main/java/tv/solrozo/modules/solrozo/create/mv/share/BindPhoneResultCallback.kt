/*
 * Runs the given action only when the bind result reports that a phone is bound. A false result is
 * ignored.
 */
package tv.solrozo.modules.solrozo.create.mv.share

internal class BindPhoneResultCallback(
    private val onBindPhone: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isBound: Boolean) {
        if (isBound) {
            onBindPhone()
        }
    }
}

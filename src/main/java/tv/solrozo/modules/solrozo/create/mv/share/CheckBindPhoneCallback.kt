/*
 * Wraps an action as a Boolean callback that runs it only when passed true.
 */
package tv.solrozo.modules.solrozo.create.mv.share

internal class CheckBindPhoneCallback(private val onBindPhone: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(bound: Boolean) {
        if (bound) {
            onBindPhone.invoke()
        }
    }
}

/*
 * Adapts an action into a no-argument callback that runs it on every call.
 */
package tv.solrozo.modules.solrozo.create.mv.share

internal class CheckLoginAndBindPhoneCallback(private val onSuccess: () -> Unit) : () -> Unit {
    override fun invoke() {
        onSuccess.invoke()
    }
}

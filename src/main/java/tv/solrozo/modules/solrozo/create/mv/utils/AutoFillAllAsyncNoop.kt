/*
 * A private zero-argument function object whose invocation does nothing.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

private class AutoFillAllAsyncNoop : Function0<Unit> {
    override fun invoke() {
        // NO OP
    }
}

/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

private object CreateLimitDialogCallback : Function1<Boolean, Unit> {
    override fun invoke(isConfirmed: Boolean) { // 空回调，不做任何处理
    }
}

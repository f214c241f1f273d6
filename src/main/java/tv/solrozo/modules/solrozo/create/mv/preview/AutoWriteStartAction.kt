/*
 * Callback that starts recognition through the fragment's presenter each time it is invoked.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

internal class AutoWriteStartAction(
    private val fragment: MVPreviewFragment
) : () -> Unit {
    override fun invoke() {
        fragment.presenter.startRecognition()
    }
}

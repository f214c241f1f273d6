/*
 * On a successful result, fires materialEvent with the segment index; runCatching swallows a
 * failed result, and then nothing fires.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import app.util2.TryResult

class MaterialAddedCallback(
    private val presenter: MVPreviewPresenter,
    private val segmentIndex: Int
) : (TryResult<*>) -> Unit {
    override fun invoke(result: TryResult<*>) {
        runCatching {
            result.getOrThrow()

            presenter.screenModel.materialEvent.fire(segmentIndex)
        }
    }
}

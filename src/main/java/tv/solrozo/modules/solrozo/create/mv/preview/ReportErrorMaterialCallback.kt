package tv.solrozo.modules.solrozo.create.mv.preview

import app.util2.TryResult

/**
 * One shared, stateless instance that ignores both success and failure.
 */
object ReportErrorMaterialCallback : (TryResult<*>) -> Unit {
    override fun invoke(result: TryResult<*>) {
        // Empty - just consume the event
    }
}

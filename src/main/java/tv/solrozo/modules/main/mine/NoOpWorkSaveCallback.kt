/*
 * Work save callback with an empty body, for callers that need no follow-up.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.components.work.WorkSaveResult

object NoOpWorkSaveCallback : (WorkSaveResult) -> Unit {
    override fun invoke(result: WorkSaveResult) {
        // The result is ignored.
    }
}

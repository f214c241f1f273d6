/*
 * Wraps a work save callback and forwards every result to it unchanged.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.components.work.WorkSaveResult

class SaveAndCopyToAlbumCallback(
    private val callback: (WorkSaveResult) -> Unit
) : (WorkSaveResult) -> Unit {
    override fun invoke(result: WorkSaveResult) {
        callback(result)
    }
}

/*
 * Receives the bitmap chosen on the cover-selection screen and passes it to
 * MyWorkManager.saveCover, keyed by the id from the SelectCoverParam given at construction.
 */
package tv.solrozo.modules.solrozo.create.components

import android.graphics.Bitmap
import tv.solrozo.components.ui.work.CoverSelectCallback
import tv.solrozo.components.ui.work.SelectCoverFragment
import tv.solrozo.components.work.MyWorkManager

class BitmapUploader(private val param: SelectCoverParam): CoverSelectCallback {
    override suspend fun onCoverSelected(
        fragment: SelectCoverFragment,
        bitmap: Bitmap
    ) {
        MyWorkManager.saveCover(param.id, bitmap)

    }
}

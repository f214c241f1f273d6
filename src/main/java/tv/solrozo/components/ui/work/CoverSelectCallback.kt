package tv.solrozo.components.ui.work

import android.graphics.Bitmap

/**
 * 选择作品封面的回调
 */
interface CoverSelectCallback {
    // 选择了封面
    suspend fun onCoverSelected(fragment: SelectCoverFragment, data: Bitmap)
}

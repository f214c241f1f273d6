package tv.solrozo.components.ui.work;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

/**
 * 选择作品封面的回调
 */
public interface CoverSelectCallback {
    // 选择了封面
    Object onCoverSelected(final SelectCoverFragment fragment, final Bitmap data, final Continuation continuation);
}

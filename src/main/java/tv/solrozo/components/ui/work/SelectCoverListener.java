/*
 * Suspending callback that receives the chosen cover bitmap and its fragment; the Continuation
 * parameter and Object result follow Kotlin's suspend-function convention.
 */
package tv.solrozo.components.ui.work;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

/**
 * 选择封面回调
 */
public interface SelectCoverListener {
    Object onCoverSelected(SelectCoverFragment fragment, Bitmap cover, Continuation $completion);
}

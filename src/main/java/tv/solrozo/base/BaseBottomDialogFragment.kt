/*
 * Sizes a bottom sheet dialog from peekRatio and reports keyboard changes to subclasses. In
 * onViewCreated, one pixel height is set on both the sheet's container and its peek height. The
 * fragment then creates a KeyboardHeightPopup, registers itself as the listener, and shows the
 * popup once the dialog's decor view has run its posted work. Popup events reach subclasses
 * through onKeyboardHide and onKeyboardHeightChanged, and onDestroy dismisses the popup.
 */
package tv.solrozo.base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomDialogFragment : BottomSheetDialogFragment(), Callback, KeyboardListener {
    /**
     * This value is the dp argument to DisplayUtils.dpToPx in onViewCreated; subclasses override
     * it to pick the sheet height.
     */
    open var peekRatio = 0f

    /**
     * The keyboard popup reports here; subclasses get it through the KeyboardListener hooks.
     */
    override fun onKeyboardHidden() = onKeyboardHide()

    override fun onKeyboardShown(keyboardHeight: Int) = onKeyboardHeightChanged(keyboardHeight)

    var keyboardPopup: KeyboardHeightPopup? = null

    override fun onDestroy() {
        super.onDestroy()
        // The popup is dismissed before the reference is dropped, so its window does not outlive
        // the fragment.
        keyboardPopup?.dismiss()
        keyboardPopup = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same pixel value sets both the container height and the peek height, so the sheet
        // opens at exactly that size.
        val height = DisplayUtils.dpToPx(BaseApplication.instance, peekRatio)
        ViewUtils.setHeight(view.parent as ViewGroup, height)
        val bottomSheetBehavior: BottomSheetBehavior<*> =
            BottomSheetBehavior.from(view.parent as ViewGroup)
        bottomSheetBehavior.setPeekHeight(height)

        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        val popup = KeyboardHeightPopup(
            requireActivity() as BaseActivity
        )
        popup.setOnKeyboardChangeListener(this)
        keyboardPopup = popup
        dialog?.window?.decorView?.apply {
            // Posting to the decor view delays showAtLocation until the dialog window is attached;
            // a popup needs its parent's window token.
            post {
                // The post may run after the fragment is detached, so it returns without showing.
                // The null-safe call below also covers a popup already cleared by onDestroy.
                if (this@BaseBottomDialogFragment.isDetached) {
                    return@post
                }
                keyboardPopup?.showAtLocation(
                    this,
                    Gravity.NO_GRAVITY,
                    0,
                    0
                )
            }
        }
    }
}

/*
 * Holds the views of one sign-in day card from the generated MainSignInItemBinding, so
 * SingInAdapter can set text, visibility and icons without looking views up on each bind. The card
 * container gets rounded corners of 4dp, converted to pixels with the application context. This
 * happens once, when the holder is created, so rebinding a recycled holder does not repeat it.
 */
package tv.solrozo.modules.main.components.popup

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.libraries.ui.extension.BoldTextView
import tv.solrozo.modules.main.databinding.MainSignInItemBinding
import tv.solrozo.libraries.utils.setRoundedCorners

class SignInViewHolder(val binding: MainSignInItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val dayTextView: BoldTextView = binding.dayTextView
    val doneContainer: LinearLayout = binding.doneContainer
    val descTextView: AppCompatTextView = binding.descTextView
    val iconImageView: AppCompatImageView = binding.iconImageView
    val secondIconImageView: AppCompatImageView = binding.iconImageView1
    /**
     * Shown together with secondIconImageView only when an item has exactly two awards.
     */
    val dividerView: View = binding.dividerView
    val signInContainer: ConstraintLayout = binding.signInContainer

    init {
        setRoundedCorners(signInContainer, DisplayUtils.dpToPx(
                BaseApplication.instance,
                4f
            ))
    }
}

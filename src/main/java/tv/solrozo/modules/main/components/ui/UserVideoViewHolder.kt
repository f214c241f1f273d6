/*
 * Holds the views of one video row, taken once from the generated binding so that binds skip
 * repeated lookups. The four badge text views get rounded corners here, at creation. Because each
 * holder is reused across many items, this styling is applied once and bind code never repeats it.
 * Bind code only changes their text, colour and visibility.
 */
package tv.solrozo.modules.main.components.ui

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.modules.main.databinding.MainUserVideoItemBinding
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.setRoundedCorners

class UserVideoViewHolder(binding: MainUserVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val coverImage: ImageView = binding.coverImageView
    val titleText: AppCompatTextView = binding.titleTextView
    val dateText: AppCompatTextView = binding.dateTextView
    val selectedIcon: AppCompatImageView = binding.selectedIconImageView
    val draftContainer: Container = binding.draftContainer
    /**
     * The corner radius is 3 dp converted to pixels with the root view's context, and the same
     * value is used for every badge.
     */
    val scoreText: AppCompatTextView = binding.scoreTextView.apply {
        setRoundedCorners(this, DisplayUtils.dpToPx(binding.root.context, 3f))
    }
    val definitionText: AppCompatTextView = binding.definitionTextView.apply {
        setRoundedCorners(this, DisplayUtils.dpToPx(binding.root.context, 3f))
    }
    val draftDelete: AppCompatImageView = binding.draftDeleteImageView
    val topText: AppCompatTextView = binding.topTextView.apply {
        setRoundedCorners(this, DisplayUtils.dpToPx(binding.root.context, 3f))
    }

    /**
     * The face-swap badge is styled like the other badges, and its visibility is set on each bind.
     */
    val topFaceSwapText: AppCompatTextView = binding.topFaceSwap.apply {
        setRoundedCorners(this, DisplayUtils.dpToPx(binding.root.context, 3f))
    }
}

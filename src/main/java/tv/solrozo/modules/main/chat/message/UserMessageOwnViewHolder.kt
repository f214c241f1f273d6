/*
 * Holds the views of one row inflated from the own-message item layout. It clips the avatar to a
 * circle when the holder is created, then hands the base holder its container, content text,
 * avatar and time text through the overridden properties.
 */
package tv.solrozo.modules.main.chat.message

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import tv.solrozo.modules.main.databinding.MainMineUserMessageOwnItemBinding
import tv.solrozo.libraries.utils.ViewUtils

internal class UserMessageOwnViewHolder(binding: MainMineUserMessageOwnItemBinding) :
    BaseUserMessageViewHolder(binding.root) {

    val userIconView = binding.userIconImageButton
    val contentText = binding.contentTextView
    val contentContainer = binding.contentContainer
    val timeText = binding.tvTime

    init {
        // Runs once per holder at construction, not each time an item is bound.
        ViewUtils.clipCircle(userIconView)
    }

    override val itemLayout get() = contentContainer

    override val sceneTarget get() = contentText

    /**
     * The avatar view doubles as the flower badge target.
     */
    override val flowerBadge get() = userIconView

    override val sceneView get() = timeText
}

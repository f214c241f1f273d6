package tv.solrozo.modules.main.chat.message

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import tv.solrozo.modules.main.databinding.MainMineUserMessageOwnItemBinding
import ui.applyIconStyle

/**
 * Holder for messages sent by the current user; maps this layout's views onto the base class
 * hooks, so the base class can style either side the same way.
 */
internal class UserMessageOwnViewHolder(binding: MainMineUserMessageOwnItemBinding) :
    BaseUserMessageViewHolder(binding.root) {

    val userIconView = binding.userIconImageButton
    val contentText = binding.contentTextView
    val contentContainer = binding.contentContainer
    val timeText = binding.tvTime

    init {
        userIconView.applyIconStyle()
    }

    override fun getItemLayout(): ConstraintLayout? {
        return contentContainer
    }

    override fun getSceneTarget(): AppCompatTextView? {
        return contentText
    }

    override fun getFlowerBadge(): AppCompatImageView? {
        return userIconView
    }

    /**
     * The base class's scene view is backed here by the time label, not by a scene-specific view.
     */
    override fun getSceneView(): TextView? {
        return timeText
    }
}

/*
 * Holds one task row's views, taken once from a view binding, so list-binding code can set the
 * container, background, title, subtitle and button directly.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.main.databinding.MainMinePersonalCenterTaskItemBinding

/**
 * The binding's root becomes the item view handed to RecyclerView, so the binding must be inflated
 * before this holder is built.
 */
class TaskViewHolder(binding: MainMinePersonalCenterTaskItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val taskContainer: ConstraintLayout = binding.taskContainer
    val taskBackgroundImageView: AppCompatImageView = binding.taskBackgroundImageView
    val taskTitle: AppCompatTextView = binding.taskTitle
    val taskSubtitle: AppCompatTextView = binding.taskSubtitle
    val taskButton: Button = binding.taskButton

}

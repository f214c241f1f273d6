/*
 * Holds one level table row: the binding root becomes the item view, and its three text cells are
 * kept as fields so LevelAdapter can set text and background on each bind.
 */
package tv.solrozo.modules.main.mine.personalcenter.popup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainMinePersonalCenterDefintionLevelItemBinding

/**
 * <p>
 * 等级定义表详细数据层ViewHolder
 * </p>
 */
class LevelViewHolder(binding: MainMinePersonalCenterDefintionLevelItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val levelTextView: AppCompatTextView = binding.levelTextView
    val definitionTextView: AppCompatTextView = binding.definitionTextView
    val resolutionTextView: AppCompatTextView = binding.resolutionTextView
}

/*
 * Shows level definitions as table rows. onCreateViewHolder inflates one row per LevelViewHolder,
 * and onBindViewHolder fills and shades its three cells. Elements are typed Any, so each must be a
 * LevelModel when bound.
 */
package tv.solrozo.modules.main.mine.personalcenter.popup

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainMinePersonalCenterDefintionLevelItemBinding
import tv.solrozo.modules.main.mine.personalcenter.LevelModel

/**
 * <p>
 * 等级定义表数据Adapter
 * </p>
 */
class LevelAdapter(private val levelList: List<Any>) :
    RecyclerView.Adapter<LevelViewHolder>() {
    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        // The cast throws ClassCastException if the element at this position is not a LevelModel.
        val levelModel = levelList[position] as LevelModel
        holder.levelTextView.text = levelModel.level
        holder.definitionTextView.text = levelModel.definition
        holder.resolutionTextView.text = levelModel.resolution
        // Rows alternate shading, so position 0 gets #EEEEEE and position 1 gets #FEFEFE. Both
        // branches set every cell because a recycled holder keeps its previous color.
        if (position % 2 == 0) {
            holder.levelTextView.setBackgroundColor(Color.parseColor("#EEEEEE"))
            holder.definitionTextView.setBackgroundColor(Color.parseColor("#EEEEEE"))
            holder.resolutionTextView.setBackgroundColor(Color.parseColor("#EEEEEE"))
        } else {
            holder.levelTextView.setBackgroundColor(Color.parseColor("#FEFEFE"))
            holder.definitionTextView.setBackgroundColor(Color.parseColor("#FEFEFE"))
            holder.resolutionTextView.setBackgroundColor(Color.parseColor("#FEFEFE"))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        val binding = MainMinePersonalCenterDefintionLevelItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return LevelViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return levelList.size
    }
}

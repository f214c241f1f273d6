/*
 * Turns the flat scene list into pages of four equal-width cells. Each bind clears the holder's
 * row and inflates four cells. Cells that have data get an icon, a label and a click that calls
 * onShareSceneClicked. Slots past the end of the list stay blank, so a partial last page keeps the
 * same spacing.
 */
package tv.solrozo.components.ui.video.player

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.components.databinding.ComponentsShareToAllScenesViewpagerItemBinding
import tv.solrozo.components.databinding.ComponentsShareToAllScenesViewpagerItemViewBinding

class ShareToAllScenesViewPagerAdapter(
    val shareScenes: List<ShareSceneData>,
    val onShareSceneClicked: (ShareScene) -> Unit
) : RecyclerView.Adapter<ShareToAllScenesViewPagerViewHolder>() {
    /**
     * Same ceiling division as the popup's indicator count; an empty list gives zero pages.
     */
    override fun getItemCount(): Int = (shareScenes.size + 3) / 4

    override fun onBindViewHolder(holder: ShareToAllScenesViewPagerViewHolder, position: Int) {
        // Recycled holders still hold the previous page's cells, and without clearing the row
        // would grow past four.
        holder.shareContent.removeAllViews()
        repeat(4) {
            // For page 1, slot 2, this reads index 6; getOrNull returns null past the end instead
            // of throwing.
            val shareSceneData = shareScenes.getOrNull(4 * position + it)
            addShareItem(holder.shareContent, shareSceneData)
        }
    }

    fun addShareItem(shareContent: LinearLayout, shareSceneData: ShareSceneData?) {
        val binding =
            ComponentsShareToAllScenesViewpagerItemViewBinding.inflate(
                LayoutInflater.from(shareContent.context),
                shareContent,
                false
            )
        // A null entry leaves the cell blank and without a click listener.
        shareSceneData?.let {
            binding.shareIcon.setImageResource(shareSceneData.icon)
            binding.shareTextView.text = shareSceneData.name
            binding.root.setOnClickListener {
                onShareSceneClicked.invoke(shareSceneData.shareScene)
            }
        }
        // Zero width with weight 1 splits the row evenly across the four cells.
        val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
        layoutParams.weight = 1f
        shareContent.addView(binding.root, layoutParams)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareToAllScenesViewPagerViewHolder {
        val binding = ComponentsShareToAllScenesViewpagerItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ShareToAllScenesViewPagerViewHolder(binding)
    }

}

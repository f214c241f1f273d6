/*
 * Shows each SceneItem in scenes as a material tile. Click, toggle and selection state are left to
 * the owning fragment. Each bind resets the tile's visibility, face flags, duration, shape and
 * logo. The logo is loaded through the fragment's image request manager.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.collection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import tv.solrozo.components.R
import tv.solrozo.components.ui.Shape
import tv.solrozo.components.utils.formatDuration
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialItemViewHolder
import tv.solrozo.modules.solrozo.create.choosematerial.online.SceneItem
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseMaterialItemBinding

/**
 * Positions and count are read straight from the mutable scenes list, so the adapter must be
 * notified after the list changes.
 */
class ChooseMaterialCollectionAdapter(
    val fragment: ChooseMaterialCollectionFragment,
    var scenes: MutableList<SceneItem> = mutableListOf(),
) : RecyclerView.Adapter<ChooseMaterialItemViewHolder>() {

    override fun onBindViewHolder(holder: ChooseMaterialItemViewHolder, position: Int) {
        val item = scenes[position]

        // Every property is set on each bind, so a recycled holder never keeps an earlier item's
        // state.
        holder.itemView.visibility = View.VISIBLE
        // The listeners capture the item at bind time, not its position.
        holder.selectedToggleButton.setOnClickListener { fragment.onItemToggleClick(this, item) }
        holder.itemView.setOnClickListener { fragment.onItemClick(this, item) }
        // gender 0 shows the male flag, 1 the female flag, 2 both
        holder.fakeFaceFlagMan.visibility =
            if (item.scene.isFace && (item.scene.faceType == 0 || item.scene.faceType == 2)) View.VISIBLE else View.GONE
        holder.fakeFaceFlagFemale.visibility =
            if (item.scene.isFace && (item.scene.faceType == 1 || item.scene.faceType == 2)) View.VISIBLE else View.GONE
        // Selection is asked of the fragment on each bind, so that state lives in the fragment.
        holder.selectedToggleButton.isSelected = fragment.isSelected(this, item)
        holder.durationTextView.text = formatDuration(item.scene.duration)
        holder.applyShape(Shape.fromIndex(item.scene.shape))
        // The placeholder shows until the logo loads, and no transition animation is applied.
        fragment.getRequestManager().load(item.scene.logoUrl)
            .placeholder(R.drawable.components_default_icon)
            .centerCrop().dontAnimate().into(holder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseMaterialItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val binding =
            SolrozoCreateChooseMaterialItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChooseMaterialItemViewHolder(binding)
    }

    override fun getItemCount(): Int = scenes.size
}

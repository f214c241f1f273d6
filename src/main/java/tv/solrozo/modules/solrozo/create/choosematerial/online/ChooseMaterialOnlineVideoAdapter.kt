/*
 * Binds each scene into a grid item: face flags, selection state, duration, shape and a thumbnail.
 * Taps on the item and on its toggle are forwarded to the fragment together with this adapter. The
 * fragment decides what is selected, so the adapter holds no state beyond scenes.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.components.R
import tv.solrozo.components.ui.Shape
import tv.solrozo.components.utils.formatDuration
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialItemViewHolder
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseMaterialItemBinding

class ChooseMaterialOnlineVideoAdapter(
        private val fragment: ChooseMaterialOnlineChildFragment,
        var scenes: List<SceneItem> = ArrayList()
) : RecyclerView.Adapter<ChooseMaterialItemViewHolder>() {
    override fun onBindViewHolder(holder: ChooseMaterialItemViewHolder, position: Int) {
        val scene = scenes[position]
        // Visibility is reset on every bind because a recycled holder may still carry a visibility
        // set elsewhere.
        holder.itemView.visibility = View.VISIBLE
        holder.selectedToggleButton.setOnClickListener { fragment.onSceneLongClick(this, scene) }
        holder.itemView.setOnClickListener { fragment.onSceneClick(this, scene) }
        // faceType 0 shows only this flag, 1 shows only the female flag, and 2 shows both. When
        // isFace is false, neither flag shows.
        holder.fakeFaceFlagMan.visibility = if ((scene.scene.isFace && (scene.scene.faceType == 0 || scene.scene.faceType == 2))) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.fakeFaceFlagFemale.visibility = if ((scene.scene.isFace && (scene.scene.faceType == 1 || scene.scene.faceType == 2))) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Asks the fragment on every bind, so the toggle reflects the fragment's current selection
        // rather than a value cached in the holder.
        holder.selectedToggleButton.isSelected = fragment.isSceneSelected(this, scene)
        holder.durationTextView.text = formatDuration(scene.scene.duration)
        holder.applyShape(Shape.fromIndex(scene.scene.shape))
        // The placeholder shows while the image loads, and dontAnimate skips the transition
        // animation when a recycled item is rebound.
        fragment.getRequestManager().load(scene.scene.logoUrl)
                .placeholder(R.drawable.components_default_icon)
                .centerCrop()
                .dontAnimate()
                .into(holder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseMaterialItemViewHolder {
        return ChooseMaterialItemViewHolder(SolrozoCreateChooseMaterialItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return scenes.size
    }
}

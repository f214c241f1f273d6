/*
 * Shows a list of UserMaterial items as cover thumbnails in a RecyclerView. onCreateViewHolder
 * inflates one item binding per row, and onBindViewHolder loads that row's cover. Tapping a row
 * hands this adapter and the row's position back to the fragment's openScenePlayer. sceneList is a
 * public var, and getItemCount reads its size.
 */
package tv.solrozo.components.ui.video.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.components.R
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.solrozo.databinding.SolrozoSceneWorkMaterialItemBinding
import tv.solrozo.modules.solrozo.scene.UserMaterial

class SceneAdapter(
    private val fragment: WorkMaterialFragment,
    var sceneList: List<UserMaterial> = mutableListOf(),
) : RecyclerView.Adapter<SceneViewHolder>() {

    override fun onBindViewHolder(
        holder: SceneViewHolder,
        position: Int,
    ) {
        // position indexes sceneList directly, so a reassigned or shrunk list must be reported to
        // the adapter before the next bind.
        val scene = sceneList[position]
        // Forces the row visible on each bind, whatever state a recycled view carried.
        holder.itemView.visibility = View.VISIBLE
        holder.itemView.setOnClickListener {
            // Captures the position at bind time.
            fragment.openScenePlayer(this, position)
        }

        // Shows the placeholder until the cover loads and crops it to fill the view. There is no
        // transition animation.
        fragment.getRequestManager()
            .load(scene.video.coverUrl)
            .placeholder(R.drawable.components_default_icon)
            .centerCrop()
            .dontAnimate()
            .into(holder.logoImageView)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SceneViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val viewBinding = SolrozoSceneWorkMaterialItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SceneViewHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return sceneList.size
    }

}

/*
 * Wraps one inflated scene row and exposes its image view so SceneAdapter can load the cover into
 * it.
 */
package tv.solrozo.components.ui.video.player

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.solrozo.databinding.SolrozoSceneWorkMaterialItemBinding

class SceneViewHolder(viewBinding: SolrozoSceneWorkMaterialItemBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    val logoImageView: ImageView = viewBinding.logoImageView
}

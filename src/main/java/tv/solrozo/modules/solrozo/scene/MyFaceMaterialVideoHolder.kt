/*
 * Keeps the cover image view from an inflated video item binding, so an adapter can set the cover
 * without looking it up.
 */
package tv.solrozo.modules.solrozo.scene

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.solrozo.databinding.SolrozoSceneMyFaceMaterialVideoItemBinding

class MyFaceMaterialVideoHolder(binding: SolrozoSceneMyFaceMaterialVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {

    val coverImageView: AppCompatImageView = binding.coverImageView

}

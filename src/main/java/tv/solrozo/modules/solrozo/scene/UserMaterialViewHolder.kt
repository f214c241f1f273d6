/*
 * Holds the cover, title and date views of one material cell.
 */
package tv.solrozo.modules.solrozo.scene

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.solrozo.databinding.SolrozoSceneUserMaterialItemBinding

class UserMaterialViewHolder(binding: SolrozoSceneUserMaterialItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Taken from the binding once, so binding an item reads these fields without new view lookups.
     */
    val coverImage: ImageView = binding.coverImageView
    val titleView: AppCompatTextView = binding.titleTextView
    val dateView: AppCompatTextView = binding.dateTextView

}

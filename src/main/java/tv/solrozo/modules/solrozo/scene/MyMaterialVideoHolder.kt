/*
 * RecyclerView row holder for a material video item. It copies the cover, title, date, choicest
 * and state views out of the binding, so they can be filled directly without going through the
 * binding.
 */
package tv.solrozo.modules.solrozo.scene

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.solrozo.databinding.SolrozoSceneMyMaterialVideoItemBinding

class MyMaterialVideoHolder(binding: SolrozoSceneMyMaterialVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val coverImageView: AppCompatImageView = binding.coverImageView
    val titleTextView: AppCompatTextView = binding.titleTextView
    val dateTextView: AppCompatTextView = binding.dateTextView
    val choicestTextView: AppCompatTextView = binding.choicestTextView
    val stateTextView: AppCompatTextView = binding.stateTextView
}

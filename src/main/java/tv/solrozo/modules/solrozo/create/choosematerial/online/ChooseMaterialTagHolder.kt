/*
 * Holds the tag label and its bordered container, taken once from the binding so each bind reuses
 * them.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseMaterialTagItemBinding

class ChooseMaterialTagHolder(binding: SolrozoCreateChooseMaterialTagItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val tagTextView: AppCompatTextView = binding.tagTextView
    val container: Container = binding.tagContainer
}

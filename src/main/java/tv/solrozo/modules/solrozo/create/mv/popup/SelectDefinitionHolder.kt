/*
 * Holds the row views from the generated item binding, fetched once per holder so
 * SelectDefinitionAdapter can restyle them on every bind without searching the view tree again.
 */
package tv.solrozo.modules.solrozo.create.mv.popup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvWorkSelectDefinitionItemBinding

class SelectDefinitionHolder(
    binding: SolrozoCreateMvWorkSelectDefinitionItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    val selectContainer: Container = binding.selectContainer
    val titleTextView: AppCompatTextView = binding.titleTextView
    val subtitleTextView: AppCompatTextView = binding.subtitleTextView
    val selectImageView: AppCompatImageView = binding.selectImageView
    val buyVipButton: AppCompatTextView = binding.buyVipButton
}

/*
 * Holds the generated item binding so the adapter can reach each row's views.
 */
package tv.solrozo.modules.solrozo.create.face

import androidx.recyclerview.widget.RecyclerView

import tv.solrozo.modules.solrozo.databinding.SolrozoCreateCloneItemBinding

class FaceCloneViewHolder(val binding: SolrozoCreateCloneItemBinding) : RecyclerView.ViewHolder(binding.root)

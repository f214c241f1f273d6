/*
 * RecyclerView holder exposing its item binding, whose root view becomes the holder's itemView.
 */
package tv.solrozo.modules.solrozo.create.face

import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateFaceWorkItemBinding

class FaceViewHolder(
    val binding: SolrozoCreateFaceWorkItemBinding
) : RecyclerView.ViewHolder(binding.root)

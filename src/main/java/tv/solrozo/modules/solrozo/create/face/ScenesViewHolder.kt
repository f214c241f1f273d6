/*
 * Holds one scene row's view binding so ScenesAdapter can set its views directly.
 */
package tv.solrozo.modules.solrozo.create.face

import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateFaceWorkScenesItemBinding

class ScenesViewHolder(val binding: SolrozoCreateFaceWorkScenesItemBinding) :
    RecyclerView.ViewHolder(binding.root)

/*
 * RecyclerView row holder for the upload item; it keeps only the root view.
 */
package tv.solrozo.modules.solrozo.scene

import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.solrozo.databinding.SolrozoSceneMyMaterialUploadItemBinding

class MyMaterialUploadHolder(binding: SolrozoSceneMyMaterialUploadItemBinding) : RecyclerView.ViewHolder(binding.root)

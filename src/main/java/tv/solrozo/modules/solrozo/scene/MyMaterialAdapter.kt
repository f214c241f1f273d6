/*
 * Fills a RecyclerView with two fixed leading rows, a banner and an upload entry, followed by one
 * row per material. onCreateViewHolder picks a holder from the view type given by getItemViewType.
 * onBindViewHolder fills only the video rows, hides the banner row and leaves the upload row as
 * inflated. Every row, the fixed ones included, reports taps through onItemClickedListener.
 */
package tv.solrozo.modules.solrozo.scene

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.solrozo.databinding.SolrozoSceneMyMaterialBannerItemBinding
import tv.solrozo.modules.solrozo.databinding.SolrozoSceneMyMaterialUploadItemBinding
import tv.solrozo.modules.solrozo.databinding.SolrozoSceneMyMaterialVideoItemBinding

/**
 * Assigning a new materials list does not refresh the views by itself; the caller must notify the
 * adapter afterwards.
 */
class MyMaterialAdapter(val fragment: RootScreenFragment, var materials: List<MyMaterial>, var onItemClickedListener: (MyMaterialAdapter, Int)->Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {

    }

    // Position 0 is the banner, 1 the upload item, the rest are materials.
    override fun getItemViewType(position: Int): Int {
         return when (position) {
             0 -> 0
             1 -> 1
             else -> 2
         }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       // View types 0 and 1 match the positions returned by getItemViewType; any other value gives
       // a video row.
       return when(viewType) {
           0 -> {
               MyMaterialBannerHolder(
                   SolrozoSceneMyMaterialBannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
               )
           }
           1 -> {
               MyMaterialUploadHolder(
                   SolrozoSceneMyMaterialUploadItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
               )
           }
           else -> {
               MyMaterialVideoHolder(SolrozoSceneMyMaterialVideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
           }
       }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is MyMaterialVideoHolder -> {
                // The material index is the position minus the two fixed rows, so position 5 shows
                // materials[3]. An out-of-range index returns early and skips setting the click
                // listener.
                val material = materials.getOrNull(position-2) ?: return
                fragment.getRequestManager().load(material.video.coverUrl)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(tv.solrozo.components.R.drawable.components_default_icon)
                    .into(holder.coverImageView)
                holder.titleTextView.text = material.video.name
                // Formatted in the default locale's default date style.
                holder.dateTextView.text = DateFormat.getDateInstance().format(material.date)
                // Each state branch sets the badge's visibility, so a recycled holder never keeps
                // a badge from an earlier material.
                when(material.checkState) {
                    MyMaterialCheckState.Reviewing -> {
                        holder.stateTextView.visibility = View.VISIBLE
                        holder.stateTextView.text = "审核中…"
                        holder.stateTextView.setBackgroundColor(Color.parseColor("#FF9211"))
                    }
                    MyMaterialCheckState.Rejected -> {
                        holder.stateTextView.visibility = View.VISIBLE
                        holder.stateTextView.text = "未通过"
                        holder.stateTextView.setBackgroundColor(ContextCompat.getColor(BaseApplication.instance, tv.solrozo.base.R.color.base_red))
                    }
                    MyMaterialCheckState.Accepted -> {
                        holder.stateTextView.visibility = View.GONE
                    }
                }
            }
            is MyMaterialBannerHolder -> {
                holder.bannerContainer.visibility = View.GONE
            }
        }
        // The listener is set again on each bind and captures the adapter position with the header
        // rows included, so receivers must subtract 2 to index materials.
        holder.itemView.setOnClickListener { view->
            onItemClick(view, position)
        }
    }

    private fun onItemClick(view: View, position: Int) {
        onItemClickedListener(this, position)
    }

    override fun getItemCount(): Int {
       // An empty material list still yields the banner and upload rows.
       return materials.size + 2
    }
}

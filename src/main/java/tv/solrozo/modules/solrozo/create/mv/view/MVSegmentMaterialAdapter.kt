/*
 * Lists the files of one segment config followed by one trailing add tile. Files show a thumbnail,
 * their duration, a remove button and face flags, while the add tile shows the seconds left. Taps
 * go to the MVSegmentAdapterListener together with this adapter, the current config and the index.
 * submitConfig must be called to change what is shown.
 */
package tv.solrozo.modules.solrozo.create.mv.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util2.ToastHelper
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.R
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.solrozo.R as SolrozoR
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserFile
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvWorkEditSegmentMaterialItemBinding
import java.util.Locale

class MVSegmentMaterialAdapter(
    val fragment: RootScreenFragment,
    val delegate: MVSegmentAdapterListener
) : RecyclerView.Adapter<MVSegmentMaterialViewHolder>() {
    /**
     * Source of leftSeconds for the add tile and the config handed to every delegate call.
     */
    var segmentConfig = MVUserSegmentConfig()
    /**
     * Copy of segmentConfig.files made by submitConfig; indices here are the ones passed to the
     * delegate.
     */
    val materials = mutableListOf<MVUserFile>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MVSegmentMaterialViewHolder {
        val binding = SolrozoCreateMvWorkEditSegmentMaterialItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MVSegmentMaterialViewHolder(binding)
    }

    /**
     * One extra slot for the add tile: three files give four items, with index 3 as the add tile.
     */
    override fun getItemCount(): Int {
        return materials.size + 1
    }

    override fun onBindViewHolder(holder: MVSegmentMaterialViewHolder, position: Int) {
        // Read at bind time; the click handlers below compare against this value, not the list
        // size at tap time.
        val size = materials.size
        if (position < size) {
            val material = materials[position]
            holder.iconContainer.borderColor = ContextCompat.getColor(holder.itemView.context, R.color.base_white)
            fragment.getRequestManager()
                .load(material.file.logoPath)
                .into(holder.iconImageButton)
            holder.durationTextView.text = String.format(Locale.getDefault(), "%.1f秒", material.data.duration)
            holder.removeButton.visibility = View.VISIBLE
            holder.durationTextView.bringToFront()
            // face_type 0 shows only the male flag, 1 only the female flag, 2 both; with is_face
            // false neither shows.
            holder.fakeFaceFlagMan.visibility = if (material.is_face && (material.face_type == 0 || material.face_type == 2)) View.VISIBLE else View.GONE
            holder.fakeFaceFlagFemale.visibility = if (material.is_face && (material.face_type == 1 || material.face_type == 2)) View.VISIBLE else View.GONE
        } else {
            // Trailing "add" item showing the seconds still left in this segment
            val text = String.format(Locale.getDefault(), "剩%.1f秒", segmentConfig.leftSeconds)
            holder.iconContainer.borderColor = Color.TRANSPARENT
            holder.iconImageButton.setImageResource(SolrozoR.drawable.solrozo_create_mv_work_edit_segment_material_add)
            holder.durationTextView.text = text
            holder.removeButton.visibility = View.GONE
            // Raises the icon over the duration text, the reverse of the order used for file
            // tiles.
            holder.iconImageButton.bringToFront()
            holder.fakeFaceFlagMan.visibility = View.GONE
            holder.fakeFaceFlagFemale.visibility = View.GONE
        }
        holder.iconImageButton.setOnClickListener {
            if (position >= size) {
                // When the delegate refuses, a toast is posted and onAddMaterialClicked is not
                // called.
                if (!delegate.canAddMaterial(this, segmentConfig)) {
                    ToastHelper.instance.postToast(BaseApplication.instance, "本句的素材已满")
                    return@setOnClickListener
                }
                delegate.onAddMaterialClicked(this)
            } else {
                delegate.onItemClicked(this, segmentConfig, position)
            }
        }
        holder.removeButton.setOnClickListener {
            // Guard for the add tile, whose remove button is hidden anyway.
            if (position < size) {
                delegate.onRemoveClicked(this, segmentConfig, position)
            }
        }
    }

    @Synchronized
    fun submitConfig(mvUserSegmentConfig: MVUserSegmentConfig) {
        // The config is stored before the rebind so the add tile reads the new leftSeconds.
        segmentConfig = mvUserSegmentConfig
        materials.clear()
        materials.addAll(mvUserSegmentConfig.files)
        notifyDataSetChanged()
    }
}

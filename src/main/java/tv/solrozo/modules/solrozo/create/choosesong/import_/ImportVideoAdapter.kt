/*
 * Shows video thumbnails, each with its duration and a shape icon taken from
 * mediaFile.detectShape(). Tapping a row sends its file to listener, and taps do nothing while no
 * listener is set. mediaFiles starts empty and is read on every bind.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import tv.solrozo.components.utils.formatDuration
import tv.solrozo.components.utils.getRequestManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.R
import tv.solrozo.components.media.MediaFile
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSongImportVideoItemBinding
import tv.solrozo.libraries.utils.onClick
import tv.solrozo.libraries.utils.setRoundedCorners

class ImportVideoAdapter(
    val fragment: RootScreenFragment,
    var mediaFiles: ArrayList<MediaFile> = arrayListOf()
) : RecyclerView.Adapter<ImportVideoHolder>() {
    var listener: MediaFileSelectListener? = null

    /**
     * item点击事件
     */
    private fun onItemClick(mediaFile: MediaFile, view: View) {
        listener?.onFileSelected(mediaFile)
    }

    override fun getItemCount(): Int {
        return mediaFiles.size
    }

    override fun onBindViewHolder(holder: ImportVideoHolder, position: Int) {
        val mediaFile = mediaFiles[position]
        // 绑定时长
        holder.durationTextView.text = formatDuration(mediaFile.duration / 1000.0)
        // 绑定形状
        holder.bindShape(mediaFile.detectShape())
        // 绑定item点击事件
        holder.itemView.onClick {
            // The click handler is bound again each time, so recycled rows report their current
            // file.
            onItemClick(mediaFile, it)
        }
        // 圆角裁剪
        setRoundedCorners(holder.thumbImageView, DisplayUtils.dpToPx(holder.itemView.context, 4f))
        // 加载缩略图
        fragment.getRequestManager().load(mediaFile.thumbnail)
            .placeholder(R.drawable.components_default_icon)
            .centerCrop()
            .dontAnimate()
            .into(holder.thumbImageView)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImportVideoHolder {
        val binding = SolrozoCreateChooseSongImportVideoItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
        return ImportVideoHolder(binding)
    }
}

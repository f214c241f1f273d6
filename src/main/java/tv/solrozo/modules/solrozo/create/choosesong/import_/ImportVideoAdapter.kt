package tv.solrozo.modules.solrozo.create.choosesong.import_

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import views.DisplayUtils
import views.ViewUtils
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.R
import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.utils.ImageLoader
import tv.solrozo.components.utils.StringUtils
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSongImportVideoItemBinding

/**
 * A tap anywhere on the item is forwarded to listener; with no listener set, taps do nothing.
 */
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
        holder.durationTextView.text = StringUtils.formatDuration(mediaFile.duration / 1000.0)
        // 绑定形状
        holder.bindShape(MediaFileMapper.detectShape(mediaFile))
        // 绑定item点击事件
        ViewUtils.onClick(holder.itemView) {
            onItemClick(mediaFile, it)
        }
        // 圆角裁剪
        ViewUtils.setCornerRadius(holder.thumbImageView, DisplayUtils.dp2px(holder.itemView.context, 4f))
        // 加载缩略图
        ImageLoader.with(fragment).load(mediaFile.thumbnail)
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

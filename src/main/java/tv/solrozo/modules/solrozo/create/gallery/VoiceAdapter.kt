/*
 * Binds VoiceItem rows: name, formatted duration, a Glide-loaded avatar, a play or pause icon, a
 * use button and a VIP badge. The caller passes isUsed to decide, per singer_id, whether the
 * button shows the chosen style, and sets selectedPosition to mark the playing row. Changing
 * selectedPosition does not rebind rows by itself, so the caller must notify the adapter.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.components.utils.formatDuration
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryVoiceItemBinding

class VoiceAdapter(val isUsed:(Any?)->Boolean): BaseQuickAdapter<VoiceItem, QuickViewBindingHolder<SolrozoGalleryVoiceItemBinding>>() {

    /**
     * Position of the row that shows the pause icon; -1 matches no position, so every row shows
     * play.
     */
    var selectedPosition: Int = -1

    override fun onBindViewHolder(holder: QuickViewBindingHolder<SolrozoGalleryVoiceItemBinding>, position: Int, item: VoiceItem?) {
        // A null item binds nothing and leaves the holder's earlier content.
        item?.let {

            holder.binding.tvName.setText(it.name)
            holder.binding.tvTime.text = formatDuration(it.duration.toDouble())

            Glide.with(holder.binding.ivAvatar).load(it.icon).into(holder.binding.ivAvatar)

            // Both branches set the icon, so a recycled holder never keeps a stale pause image.
            if (selectedPosition == position) {
                holder.binding.ivPlay.setImageResource(R.drawable.icon_gallery_song_pause)
            } else {
                holder.binding.ivPlay.setImageResource(R.drawable.icon_gallery_song_play)
            }

            // isUsed gets singer_id, not the item; true gives white text on blue, false gives blue
            // text on transparent.
            if (isUsed(it.singer_id)) {
                holder.binding.btUse.text = "已选"
                holder.binding.btUse.titleColor = Color.WHITE
                holder.binding.btUse.backgroundDrawableColor = Color.parseColor("#0763FA")
            } else {
                holder.binding.btUse.text = "使用"
                holder.binding.btUse.titleColor = Color.parseColor("#0763FA")
                holder.binding.btUse.backgroundDrawableColor = Color.TRANSPARENT
            }

            // Types 1 and 2 show different badges; any other value hides it with GONE, so it takes
            // no space.
            if (it.vip_type == 1) {
                holder.binding.ivVip.visibility = View.VISIBLE
                holder.binding.ivVip.setImageResource(R.drawable.solrozo_create_mv_choose_template_vip)
            } else if (it.vip_type == 2) {
                holder.binding.ivVip.visibility = View.VISIBLE
                holder.binding.ivVip.setImageResource(R.drawable.solrozo_face_svip)
            } else {
                holder.binding.ivVip.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewBindingHolder<SolrozoGalleryVoiceItemBinding> {
        return QuickViewBindingHolder(SolrozoGalleryVoiceItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }
}

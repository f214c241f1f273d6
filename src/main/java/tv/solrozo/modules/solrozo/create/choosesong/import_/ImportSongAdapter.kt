/*
 * Shows a list of MediaFile rows, each with its title and formatted duration. Tapping a row's use
 * button passes that file to onSongItemClick. mediaFiles is read on every bind, so after replacing
 * it the adapter must be notified before the rows change.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import tv.solrozo.components.utils.formatDuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.media.MediaFile
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSongImportSongItemBinding
import tv.solrozo.libraries.utils.onClick

class ImportSongAdapter(
    val fragment: RootScreenFragment,
    var mediaFiles: List<MediaFile>,
    val onSongItemClick: (mediaFile: MediaFile) -> Unit
) :
    RecyclerView.Adapter<ImportSongHolder>() {
    /**
     * item点击事件
     */
    private fun onItemClick(mediaFile: MediaFile, view: View) {
        onSongItemClick(mediaFile)
    }

    override fun getItemCount(): Int {
        return mediaFiles.size
    }

    override fun onBindViewHolder(holder: ImportSongHolder, position: Int) {
        val mediaFile = mediaFiles[position]
        holder.nameTextView.text = mediaFile.title
        // Duration is divided by 1000.0 before formatting, e.g. 215000 becomes 215.0.
        holder.timeTextView.text = formatDuration(mediaFile.duration / 1000.0)

        // The listener is set again on each bind, so a recycled row reports the file now at its
        // position.
        holder.useButton.onClick {
            onItemClick(mediaFile, it)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImportSongHolder {
        val binding = SolrozoCreateChooseSongImportSongItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
        return ImportSongHolder(binding)
    }
}

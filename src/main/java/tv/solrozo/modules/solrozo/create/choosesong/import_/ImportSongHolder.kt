/*
 * Caches the song row's title, duration and use-button views from the binding, so the adapter can
 * fill them on each bind.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSongImportSongItemBinding

class ImportSongHolder(binding: SolrozoCreateChooseSongImportSongItemBinding) : RecyclerView.ViewHolder(binding.root) {
    // 歌名
    val nameTextView = binding.nameTextView
    // 时长
    val timeTextView = binding.timeTextView
    // 使用按钮
    val useButton = binding.useButton
}

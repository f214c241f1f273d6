/*
 * Holds the views of one lyric style row: the container whose border shows selection and which
 * takes taps, and the preview image.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvSelectLyricsStyleStyleItemBinding

class LyricsStyleStyleHolder(binding: SolrozoCreateMvSelectLyricsStyleStyleItemBinding)
  : RecyclerView.ViewHolder(binding.root) {
  val container: Container = binding.styleContainer
  val imageView: AppCompatImageView = binding.styleImageView
}

/*
 * Shows one row per lyric line, each with its source line, a text field and a character count.
 * Only the row at editingPosition is enabled and focused; every other row is disabled and masked.
 * Rows whose positions are in errorPositions get error backgrounds. Typed text first passes the
 * CJK filter, and then a watcher writes it into the item and refreshes the count, finding the item
 * through the position tag set at bind time. Callers change editingPosition or errorPositions,
 * then rebind rows for the change to show.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter

import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.base.model.RewriteLyricItem
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryLyricItemBinding

class LyricAdapter : BaseQuickAdapter<RewriteLyricItem, QuickViewBindingHolder<SolrozoGalleryLyricItemBinding>>() {
    
    /**
     * -1 means no row is in edit mode, because no bound position can equal it.
     */
    var editingPosition: Int = -1
    /**
     * Keyed by adapter position; only key presence is read here. The value is true for a line too
     * long and false for one too short.
     */
    val errorPositions = mutableMapOf<Int, Boolean>()

    override fun onBindViewHolder(
        holder: QuickViewBindingHolder<SolrozoGalleryLyricItemBinding>,
        position: Int,
        item: RewriteLyricItem?
    ) {
        val data = item ?: return
        val binding = holder.binding
        // The tag is set before either setText call below, so the watcher that setText triggers
        // updates this position's item and count, not the item a recycled view held before.
        binding.etLyric.setTag(R.id.etLyric, position)
        binding.tvSource.text = "原歌词：${data.original_content}"
        // Only key presence matters here, so too-long and too-short lines share the same error
        // background.
        val hasError = position in errorPositions
        if (position == editingPosition) {
            binding.etMask.visibility = View.GONE
            binding.etLyric.isEnabled = true
            binding.etLyric.setText(data.content)
            // Puts the cursor after the last character, so for 8 characters the selection is 8.
            binding.etLyric.setSelection(data.content.length)
            binding.etLyric.requestFocus()
            if (hasError) {
                binding.etLyric.setBackgroundResource(R.drawable.solrozo_lyric_edit_error_bg)
            } else {
                binding.etLyric.setBackgroundColor(Color.parseColor("#0D0D13"))
            }
            binding.ivEdit.setImageResource(R.drawable.icon_lyric_done)
        } else {
            binding.etMask.visibility = View.VISIBLE
            binding.etLyric.isEnabled = false
            binding.etLyric.setText(data.content)
            if (hasError) {
                binding.etLyric.setBackgroundResource(R.drawable.solrozo_lyric_normal_error_bg)
            } else {
                binding.etLyric.setBackgroundColor(Color.parseColor("#1F1F25"))
            }
            binding.ivEdit.setImageResource(R.drawable.icon_lyric_edit)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewBindingHolder<SolrozoGalleryLyricItemBinding> {
        val binding = SolrozoGalleryLyricItemBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        // The watcher and filter are attached once per created view rather than per bind, so a
        // recycled view never collects duplicate watchers.
        binding.etLyric.addTextChangedListener(LyricTextWatcher(binding, this))
        binding.etLyric.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            filterChinese(source, start, end, dest, dstart, dend)
        })
        return QuickViewBindingHolder(binding)
    }

    private class LyricTextWatcher(
        private val binding: SolrozoGalleryLyricItemBinding,
        private val adapter: LyricAdapter
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val tag = binding.etLyric.getTag(R.id.etLyric)
            // With no Int tag, the view has not been bound yet, so there is no item to update.
            val position = (tag as? Int) ?: return
            adapter.getItem(position)?.let {
                it.content = s.toString()
                // Shows the current length over the source length, e.g. 5/7 for a 5-character edit
                // of a 7-character line.
                binding.tvCount.text = "${it.content.length}/${it.original_content.length}字"
            }
        }
    }

    companion object {
        // Drops every character outside the CJK ideograph range.
        private fun filterChinese(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Returns the source with disallowed characters removed, so "ab你" becomes "你".
            return Regex("[^\u4e00-\u9fa5]").replace(source!!, "")
        }
    }

}

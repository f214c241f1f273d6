/*
 * Plays back rewrite progress messages as a growing list of rows in a full-screen popup. Lists
 * arriving through the shared LiveData are appended to a queue, and a main-looper Handler takes
 * one entry per message, adds a row styled by its type and schedules the next entry after a
 * type-dependent delay. Status rows track a single "running" row in stepBinding so that the next
 * status row replaces it. Pending Handler messages are dropped on dismiss.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.lxj.xpopup.impl.FullScreenPopupView
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryRewriteDialogBinding
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryRewriteS1Binding
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryRewriteS2Binding

class RewriteDialog(
    parent: Fragment,
    val liveData: MutableLiveData<List<RewriteProgress>>
) : FullScreenPopupView(parent.requireContext()) {
    private lateinit var binding: SolrozoGalleryRewriteDialogBinding
    /**
     * The status row currently showing the "$running" marker, or null; the next status row removes
     * it from the list before adding itself.
     */
    private var stepBinding: SolrozoGalleryRewriteS2Binding? = null
    val parentFragment: Fragment = parent
    /**
     * Tag for the Handler messages that advance the queue.
     */
    private val refreshWhat = 1
    /**
     * Entries received but not yet shown, consumed front first by showNextProgress.
     */
    private val progressQueue = mutableListOf<RewriteProgress>()

    inner class RefreshHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            showNextProgress()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.solrozo_gallery_rewrite_dialog
    }

    private val handler = RefreshHandler(Looper.getMainLooper())

    /**
     * Clearing the Handler stops the chain, so no rows are added to a dismissed popup.
     */
    override fun onDismiss() {
        handler.removeCallbacksAndMessages(null)
        super.onDismiss()
    }

    private fun addTitleRow(message: RewriteProgress) {
        val textView = TextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        textView.setTextColor(Color.parseColor("#1677FF"))
        textView.text = message.message
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = DisplayUtils.dpToPx(context, 5f) // 上边距
        binding.llContent.addView(textView, params)
    }

    private fun addBodyRow(message: RewriteProgress) {
        val textView = TextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        textView.setTextColor(Color.parseColor("#616161"))
        textView.text = message.message
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = DisplayUtils.dpToPx(context, 5f) // 上边距
        binding.llContent.addView(textView, params)
    }

    private fun addStepRow(message: RewriteProgress) {
        val inflate = LayoutInflater.from(context)
        val stepBinding = SolrozoGalleryRewriteS1Binding.inflate(inflate, binding.llContent, false)
        stepBinding.root.text = message.message

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = DisplayUtils.dpToPx(context, 18f) // 上边距
        binding.llContent.addView(stepBinding.root, params)
    }

    /**
     * Shows one queued entry and, while entries remain, schedules itself again through the
     * Handler; the chosen delay is the pause before the next entry, not before this one.
     */
    private fun showNextProgress() {
        val progress = progressQueue.removeFirstOrNull() ?: return
        // Type 1 waits for the entry's own delay_ms, types 2 to 4 wait 500 ms, and any other type
        // adds no row and moves on at once.
        val delay = when (progress.type) {
            1 -> {
                addStepRow(progress)
                progress.delay_ms
            }
            2 -> {
                addStatusRow(progress)
                500
            }
            3 -> {
                addBodyRow(progress)
                500
            }

            4 -> {
                addTitleRow(progress)
                500
            }
            else -> {
                0
            }
        }

        // Posted 100 ms later so the new row has been laid out and llContent's height includes it,
        // which puts the scroll at the bottom.
        binding.scrollView.postDelayed({
            // 滚动到底部
            binding.scrollView.scrollTo(0, binding.llContent.height)
        }, 100)

        // An empty queue ends the chain; enqueueProgress starts it again.
        if (progressQueue.isNotEmpty()) {
            val message = Message.obtain()
            message.what = refreshWhat
            handler.sendMessageDelayed(message, delay.toLong())
        }
    }

    /**
     * Example: "$runningUploading" shows "Uploading" with the loading image and is remembered in
     * stepBinding; a later "$succeedUploading" removes that row and adds "Uploading" with the done
     * image.
     */
    private fun addStatusRow(message: RewriteProgress) {
        val inflate = LayoutInflater.from(context)
        val rowBinding = SolrozoGalleryRewriteS2Binding.inflate(inflate, binding.llContent, false)
        // Both markers are removed from the visible text wherever they appear in the message.
        rowBinding.tvProgress.text = message.message.replace("\$running", "").replace("\$succeed", "")
        if (message.message.contains("\$running")) {
            Glide.with(rowBinding.ivPregress)
                .load(R.drawable.solrozo_gallery_loading)
                .into(rowBinding.ivPregress)

            if (stepBinding != null) {
                binding.llContent.removeView(stepBinding!!.root)
            }
            stepBinding = rowBinding
        } else {
            Glide.with(rowBinding.ivPregress)
                .load(R.drawable.solrozo_gallery_done)
                .into(rowBinding.ivPregress)

            if (stepBinding != null) {
                binding.llContent.removeView(stepBinding!!.root)
            }
            stepBinding = null
        }
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.topMargin = DisplayUtils.dpToPx(context, 10f) // 上边距
        binding.llContent.addView(rowBinding.root, params)
    }

    /**
     * Sends an immediate message so the first new entry appears without waiting.
     */
    private fun enqueueProgress(textList: List<RewriteProgress>) {
        progressQueue.addAll(textList)
        val message = Message.obtain()
        message.what = refreshWhat
        handler.sendMessage(message)
    }

    override fun onCreate() {
        super.onCreate()
        binding = SolrozoGalleryRewriteDialogBinding.bind(popupImplView)
        // Bound to the fragment's view lifecycle, so updates stop once that view is destroyed.
        liveData.observe(parentFragment.viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                enqueueProgress(it)
                // Resetting to an empty list keeps the same list from being queued again if the
                // observer is handed the value a second time; the empty value itself is skipped by
                // the check above.
                liveData.postValue(emptyList())
            }
        }
    }
}

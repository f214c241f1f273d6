/*
 * Shows a centred popup with a grid of images and records audio as raw PCM into one fixed file.
 * Tapping the record button toggles between startRecording and stopRecording. Starting sets the
 * shared volatile isRecording flag, starts a thread that copies recorder buffers into saveFile
 * while the flag holds, and launches a coroutine that counts elapsedSeconds into the tip text.
 * Stopping clears the flag, releases the recorder, cancels the counter and dismisses the popup;
 * onFinish runs only after a stop from the record button.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.lxj.xpopup.core.CenterPopupView
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.storage2.StorageDirs
import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.components.ui.GridUtils
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryItemBinding
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryRecordDialogBinding
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.onClick

class RecordDialog(
    val parentFragment: Fragment,
    val imageList: List<String>,
    val onFinish: () -> Unit,
) : CenterPopupView(parentFragment.requireContext()) {
    private lateinit var binding: SolrozoGalleryRecordDialogBinding
    private var recordJob: Job? = null
    /**
     * Set on the main thread and read by the writer thread's loop; volatile makes the cleared
     * value visible there so the loop ends.
     */
    @Volatile
    private var isRecording = false
    private var audioRecord: AudioRecord? = null
    var laiyuan = MediaRecorder.AudioSource.MIC
    var mSampleRate = 44100 // 采样率，通常为 44100 Hz
    var mChannel = AudioFormat.CHANNEL_IN_STEREO // 双通道
    var mEncoding = AudioFormat.ENCODING_PCM_16BIT // 16 位 PCM 格式
    /**
     * Twice the platform minimum for these settings; the stream itself yields 44100 × 2 channels ×
     * 2 bytes = 176400 bytes per second.
     */
    var bufferSize: Int = AudioRecord.getMinBufferSize(mSampleRate, mChannel, mEncoding)
        .times(2)
    /**
     * Reused for every take, so each recording replaces the last.
     */
    val saveFile: File = StorageDirs.getAudioFile("audio_record.pcm")
    private var elapsedSeconds: Int = 0 // 已经过去的秒数

    override fun getImplLayoutId(): Int {
        return R.layout.solrozo_gallery_record_dialog
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
    }

    /**
     * Stops an active recorder and writer thread when the popup closes some other way; by the time
     * stopRecording's own dismiss arrives here the flag is false.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (isRecording) stopRecording()
    }

    private fun initViews() {
        binding = SolrozoGalleryRecordDialogBinding.bind(popupImplView)
        binding.apply {
            ivClose.apply {
                onClick { v ->
                    stopRecording()
                    dismiss()
                }
            }
            ivRecord.apply {
                onClick { v ->
                    if (isRecording) { // 点击正在录制，表示录制完成
                        stopRecording()
                        onFinish() // 回调
                    } else { // 点击未录制，则开始录制
                        startRecording()
                    }
                    updateRecordUi()
                }
            }

            // Sixteen or more images switch to four columns with 5 dp spacing; 15 images keep the
            // layout's span count and get 8 dp spacing computed for three columns.
            if (imageList.size >= 16) {
                (rvGallery.layoutManager as? GridLayoutManager)?.spanCount = 4
                GridUtils.getVerticalItemParams(
                    parentFragment.requireActivity(), 4, DisplayUtils.dpToPx(5f).toFloat()
                ).decoration?.let(rvGallery::addItemDecoration)
            } else {
                GridUtils.getVerticalItemParams(parentFragment.requireActivity(), 3, DisplayUtils.dpToPx(8f).toFloat()).decoration?.let(rvGallery::addItemDecoration)
            }
            val mAdapter = ImageAdapter()
            rvGallery.adapter = mAdapter
            mAdapter.submitList(imageList)
        }
    }

    /**
     * The record-audio permission must already be granted before this is called.
     */
    @SuppressLint("MissingPermission")
    fun startRecording() {
        elapsedSeconds = 0
        audioRecord = AudioRecord(
            laiyuan, mSampleRate, mChannel, mEncoding, bufferSize
        )
        val buffer = ByteArray(bufferSize)
        if (saveFile.exists()) saveFile.delete()
        audioRecord?.startRecording()
        // Must be true before the writer thread starts, or its loop would see false and close the
        // file at once.
        isRecording = true
        updateRecordUi()
        // 开启新线程来读取音频数据
        Thread { writeAudioData(buffer) }.start()
        startCount() // 开启计时
    }

    fun cancelCount() {
        recordJob?.cancel()
    }

    fun startCount() {
        recordJob = lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                // The loop ends only when stopRecording cancels recordJob, which interrupts delay.
                repeat(Int.MAX_VALUE) {
                    delay(1_000)
                    elapsedSeconds++
                    withContext(Dispatchers.Main) {
                        binding.tvTip.text = "正在录音...${elapsedSeconds}s"
                    }
                }
            }
        }
    }

    /**
     * Runs on its own thread and appends each buffer read from audioRecord to saveFile until
     * isRecording is cleared, then closes the stream; if the file cannot be opened it returns
     * without writing.
     */
    private fun writeAudioData(buffer: ByteArray) {
        val outputStream = try {
            FileOutputStream(saveFile)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            null
        }

        outputStream ?: return

        while (isRecording) {

            //读取数据
            val readSize = audioRecord?.read(buffer, 0, bufferSize)
            // Reads reporting ERROR_INVALID_OPERATION are not written.
            if (readSize != AudioRecord.ERROR_INVALID_OPERATION) {
                try {
                    outputStream.write(buffer)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        try {
            outputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Clearing isRecording first lets the writer loop exit; the recorder is then released and
     * nulled so the next start builds a fresh one, and the popup is always dismissed.
     */
    fun stopRecording() {
        elapsedSeconds = 0
        isRecording = false
        audioRecord?.apply {
            stop()
            release()
        }
        audioRecord = null

        cancelCount()

        updateRecordUi()

        dismiss()
    }

    fun updateRecordUi() {
        if (isRecording) {
            binding.ivRecord.setImageResource(R.drawable.solrozo_icon_stop_record)
            binding.tvTip.text = "正在录音...${elapsedSeconds}s"
        } else {
            binding.ivRecord.setImageResource(R.drawable.solrozo_icon_record)
            binding.tvTip.text = "点击开始录制" // 恢复初始提示文字
        }
    }

    class ImageAdapter :
        BaseQuickAdapter<String, QuickViewBindingHolder<SolrozoGalleryItemBinding>>() {
        var selectedPosition = RecyclerView.NO_POSITION
        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewBindingHolder<SolrozoGalleryItemBinding> {
            val binding =
                SolrozoGalleryItemBinding.inflate(LayoutInflater.from(context), parent, false)
            return QuickViewBindingHolder(binding)
        }

        /**
         * Null items leave the cell unbound; otherwise Glide loads the string into the cell's
         * image view.
         */
        override fun onBindViewHolder(
            holder: QuickViewBindingHolder<SolrozoGalleryItemBinding>, position: Int, item: String?
        ) {
            item ?: return
            Glide.with(holder.binding.imageView).load(item).into(holder.binding.imageView)
        }
    }
}

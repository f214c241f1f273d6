/*
 * Shows the crop screen for an imported song and keeps the chosen start and end seconds in the
 * view model. Setup reads the file's duration, fills in a full-length range on first use,
 * configures the crop view and registers this fragment as its listener. The view's callbacks write
 * the range back and refresh the labels. The OK button hands off to the presenter, which reads the
 * same view model fields.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.utils.formatDuration
import tv.solrozo.modules.solrozo.create.crop.CropAudioListener
import tv.solrozo.modules.solrozo.create.crop.CropAudioView
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSongImportSongCropFragmentBinding

class ChooseSongImportSongCropFragment : BaseScreenFragment<ChooseSongImportSongCropArguments, ChooseSongImportSongCropViewModel, ChooseSongImportSongCropPresenter>(), CropAudioListener {

    private val bindingHolder = ViewBindingHolder<SolrozoCreateChooseSongImportSongCropFragmentBinding>(this)

    fun shouldShowBackButton(): Boolean {
        return false
    }

    fun setupCropView() {
        // Divides the file duration by 1000, so 200000 becomes 200.0 seconds for the crop view and
        // the stored range.
        val duration = getViewModel().arguments.mediaFile.duration / 1000.0
        // An end of -1.0 means no range is stored yet, so only the first setup selects the whole
        // song; a recreated view keeps the earlier range.
        if (getViewModel().cropEnd == -1.0) {
            getViewModel().cropStart = 0.0
            getViewModel().cropEnd = duration
        }
        bindingHolder.binding.cropAudioView.duration = duration
        bindingHolder.binding.cropAudioView.minCropSeconds = 15.0
        bindingHolder.binding.cropAudioView.maxCropSeconds = 360.0
        bindingHolder.binding.cropAudioView.cropAudioListener = this
        bindingHolder.binding.cropAudioView.setCropRange(getViewModel().cropStart, getViewModel().cropEnd)
        updateTimeLabels()
    }

    fun updateTimeLabels() {
        // A range from 10.0 to 40.0 gives 30.0 to the duration label.
        val cropDuration = getViewModel().cropEnd - getViewModel().cropStart
        bindingHolder.binding.durationTextView.text = "截取时长 ${formatDuration(cropDuration)}秒"
        bindingHolder.binding.startTimeTextView.text = formatDuration(getViewModel().cropStart)
        bindingHolder.binding.endTimeTextView.text = formatDuration(getViewModel().cropEnd)
    }

    /**
     * Seek callbacks move the end of the range, while zoom callbacks below move the start.
     */
    override fun onCropAudioSeek(cropView: CropAudioView, seconds: Double) {
        getViewModel().cropEnd = seconds
        updateTimeLabels()
    }

    override fun onCropAudioZoom(cropView: CropAudioView, seconds: Double) {
        getViewModel().cropStart = seconds
        updateTimeLabels()
    }

    override fun isFullscreen(): Boolean = false

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be set before setupCropView, which reads it.
        bindingHolder.set(SolrozoCreateChooseSongImportSongCropFragmentBinding.inflate(inflater, container, false))

        setupCropView()

        bindingHolder.binding.okButton.setOnClickListener { presenter.startMV() }

        return bindingHolder.binding.root
    }
}

/*
 * Fullscreen video control overlay that sends user input to a ControlView callback and shows the
 * player state that comes back through the ControlView methods. Taps on the view, the play/pause
 * button, the close button and the seek bar go out as callback calls. The duration setter,
 * updateProgress and the onStart/onPause/onResume/onStop hooks come in and update the time texts,
 * the seek bar and the button's selected state. The seek bar counts in milliseconds, while every
 * public value is in seconds. One main-thread Handler and one shared Runnable drive auto-hiding,
 * so each schedule first cancels the pending hide.
 */
package tv.solrozo.components.ui.video.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import tv.solrozo.libraries.ui.view.AlphaAnimation
import java.util.Locale
import kotlin.math.roundToInt
import tv.solrozo.components.databinding.ComponentsVideoFullscreenControlViewBinding
import tv.solrozo.components.ui.video.ControlView

class FullscreenPlayerControlView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ControlView {

    private val binding: ComponentsVideoFullscreenControlViewBinding =
            ComponentsVideoFullscreenControlViewBinding.inflate(LayoutInflater.from(context), this)
    private val hideHandler: Handler = Handler(Looper.getMainLooper())
    var controlContainerAlphaAnimation: AlphaAnimation =
            AlphaAnimation(binding.controlContainer)
    /**
     * One Runnable instance is reused so that removeCallbacks in cancelAutoHide can find and drop
     * the pending hide.
     */
    private val hideRunnable = Runnable { controlContainerAlphaAnimation.hide() }
    override var callback: ControlView.ControlViewDefaults? = null
    /**
     * True while the user's finger is on the seek bar; updateProgress then returns early so that
     * playback does not pull the thumb away from the finger.
     */
    private var seekTracking: Boolean = false

    /**
     * 当前时长（秒）
     */
    override var duration: Double = 0.0
        set(value) {
            field = value
            binding.totalPlayTimeTextView.text = formatTime(value)
            // Seconds are stored but the max is in milliseconds: 125.4 s gives a max of 125400 and
            // the label "02:05".
            binding.seekBar.max = (value * 1000).roundToInt()
        }

    init {
        isClickable = true
        isFocusable = true
        // A tap does nothing while the loading view shows; when the controls are INVISIBLE it only
        // reveals them, otherwise it toggles play/pause.
        setOnClickListener {
            if (binding.videoPlayerLoadingView.visibility == View.VISIBLE) {
                // 正在加载的，点击了不响应
                return@setOnClickListener
            }
            if (binding.controlContainer.visibility == View.INVISIBLE) {
                // 显示
                showControlsAndScheduleHide()
            } else {
                // 切换播放状态
                togglePlayState()
            }
        }

        binding.closeImageView.setOnClickListener {
            callback?.onClose()
        }

        // Max starts at 0 so the seek callbacks below stay silent until duration is set.
        binding.seekBar.max = 0
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                // Only user drags (b true) are reported; i is in milliseconds, so 62700 is sent as
                // 62.7 s.
                if (seekBar.max > 0 && b) {
                    callback?.onSeekProgress(this@FullscreenPlayerControlView, i / 1000.0)
                    binding.currentPlayTimeTextView.text = formatTime(i / 1000.0)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seekTracking = true
                if (seekBar.max > 0) {
                    callback?.onSeekStart(this@FullscreenPlayerControlView)
                }
                // Hiding stops during the drag and is scheduled again in onStopTrackingTouch.
                cancelAutoHide()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekTracking = false
                if (seekBar.max > 0) {
                    callback?.onSeekEnd(this@FullscreenPlayerControlView, seekBar.progress / 1000.0)
                }
                showControlsAndScheduleHide()
            }
        })

        binding.playPauseButton.setOnClickListener { togglePlayState() }
    }

    override fun onBuffering() {
        binding.videoPlayerLoadingView.visibility = View.VISIBLE
    }

    override fun updateProgress(position: Double) {
        if (seekTracking) {
            return
        }
        if (binding.seekBar.max > 0) {
            // Seconds are converted to milliseconds to match the max; while the max is still 0,
            // only the time label changes.
            binding.seekBar.setProgress((position * 1000).roundToInt(), true)
        }
        binding.currentPlayTimeTextView.text = formatTime(position)
    }

    override fun reset() {
        binding.videoPlayerLoadingView.visibility = View.INVISIBLE
    }

    override fun onPause() {
        // Showing and then cancelling leaves the controls visible with no hide pending while
        // paused.
        showControlsAndScheduleHide()
        cancelAutoHide()
        binding.playPauseButton.isSelected = true
    }

    override fun onResume() {
        showControlsAndScheduleHide()
        binding.playPauseButton.isSelected = false
    }

    override fun onStart() {
        // reset hides the loading view that onBuffering made visible.
        reset()
        showControlsAndScheduleHide()
        binding.playPauseButton.isSelected = false
    }

    override fun onStop() {
        reset()
        showControlsAndScheduleHide()
        cancelAutoHide()
        binding.playPauseButton.isSelected = true
    }

    /**
     * 取消自动隐藏
     */
    fun cancelAutoHide() {
        hideHandler.removeCallbacks(hideRunnable)
    }

    /**
     * @param ss 时长（秒）
     */
    fun formatTime(ss: Double): String {
        // Rounds to whole seconds and clamps negatives to 0; minutes are not split into hours, so
        // 3725 s gives "62:05".
        var seconds = ss.roundToInt()

        if (seconds < 0) {
            seconds = 0
        }

        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, remainingSeconds)
    }

    fun setNameText(name: String) {
        binding.nameTextView.text = name
    }

    fun stopAutoHide() {
        cancelAutoHide()
    }

    /**
     * 显示控制栏并重新安排自动隐藏
     */
    fun showControlsAndScheduleHide() {
        controlContainerAlphaAnimation.show()
        // 重新安排自动隐藏
        scheduleAutoHide()
    }

    /**
     * 安排自动隐藏
     */
    fun scheduleAutoHide() {
        cancelAutoHide()
        // 5s 后隐藏控制栏
        hideHandler.postDelayed(hideRunnable, 5000)
    }

    /**
     * 重新安排自动隐藏
     */
    fun rescheduleAutoHide() {
        cancelAutoHide()
        hideHandler.postDelayed(hideRunnable, 5000)
    }

    fun togglePlayState() {
        // isSelected serves as the paused flag: true means paused, so this tap resumes playback.
        if (binding.playPauseButton.isSelected) {
            // 播放
            binding.playPauseButton.isSelected = false
            callback?.onPlay(this)
            showControlsAndScheduleHide()
        } else {
            // 暂停
            binding.playPauseButton.isSelected = true
            callback?.onPause(this)
            // No hide is pending, so the controls stay on screen while paused.
            cancelAutoHide()
        }
    }

    fun updatePausedProgress(progress: Double) {
        // If the user is dragging, updateProgress returns early, yet the button is still marked as
        // paused.
        updateProgress(progress)
        binding.playPauseButton.isSelected = true
    }
}

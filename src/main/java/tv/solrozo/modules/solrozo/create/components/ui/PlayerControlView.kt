/*
 * Overlay of playback controls for a video preview: a seek bar, current and total time labels, a
 * play/pause button and a loading indicator inside a container that fades in and out. User touches
 * go out through the ControlView callback (play, pause, seek start, progress and end). The player
 * drives the view back through onBuffering, updateProgress, reset and the lifecycle methods. The
 * seek bar counts milliseconds and forwards nothing while its max is 0, so duration must be set
 * before seeking does anything. Shown controls hide after 3 seconds on a main-thread handler
 * unless paused or dragging.
 */
package tv.solrozo.modules.solrozo.create.components.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import tv.solrozo.libraries.ui.view.AlphaAnimation
import tv.solrozo.components.ui.video.ControlView
import tv.solrozo.modules.solrozo.databinding.SolrozoCreatePreviewPlayerControlViewBinding
import kotlin.math.roundToInt
import java.util.Locale

class PlayerControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), ControlView {
    private val handler = Handler(Looper.getMainLooper())
    private val binding = SolrozoCreatePreviewPlayerControlViewBinding.inflate(LayoutInflater.from(context), this)

    override var callback: ControlView.ControlViewDefaults? = null
    override var duration: Double = 0.0
        set(value) {
            field = value
            binding.totalPlayTimeTextView.text = formatTime(duration)
            // Scales the bar to milliseconds, e.g. 12.3456 s gives max 12346; a duration of 0
            // leaves max at 0, which mutes every seek callback below.
            binding.seekBar.max = (duration * 1000).roundToInt()
        }

    var controlContainerAlphaAnimation: AlphaAnimation

    init {
        controlContainerAlphaAnimation = AlphaAnimation(binding.controlContainer)

        isClickable = true
        isFocusable = true
        setOnClickListener { onRootClick() }

        // Starts at 0 so no seek events reach the callback until a duration is set.
        binding.seekBar.max = 0
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags are forwarded; progress set by updateProgress has fromUser
                // false, so it does not echo back to the player.
                if (seekBar.max > 0 && fromUser) {
                    callback?.onSeekProgress(this@PlayerControlView, progress / 1000.0)
                    binding.currentPlayTimeTextView.text = formatTime(progress / 1000.0)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                if (seekBar.max > 0) {
                    callback?.onSeekStart(this@PlayerControlView)
                }
                // Keeps the controls from fading out in the middle of a drag.
                cancelHideDelay()
                // The play/pause button is hidden while dragging; onBuffering/reset are what
                // make it visible again.
                binding.playPuaseButton.visibility = View.INVISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (seekBar.max > 0) {
                    callback?.onSeekEnd(this@PlayerControlView, seekBar.progress / 1000.0)
                }
                // Restarts the auto-hide countdown once the drag ends.
                showControls()
            }
        })

        binding.playPuaseButton.setOnClickListener { onPlayPauseClick() }
    }

    /**
     * A tap on the root toggles playback either way; when the controls were hidden it also brings
     * them back first.
     */
    private fun onRootClick() {
        if (binding.controlContainer.visibility == INVISIBLE) {
            showControls()
            togglePlayback()
        } else {
            togglePlayback()
        }
    }

    private fun onPlayPauseClick() {
        togglePlayback()
    }

    private fun cancelHideDelay() {
        handler.removeCallbacks(hideRunnable)
    }

    /**
     * Rounds to whole seconds, clamps negatives to 0 and prints two-digit minutes and seconds;
     * e.g. 125.6 s becomes 126 and shows 02:06, and minutes are not capped, so 3700 s shows 61:40.
     */
    private fun formatTime(seconds: Double): String {
        var totalSeconds = seconds.roundToInt()
        if (totalSeconds < 0) {
            totalSeconds = 0
        }
        val minutes = totalSeconds / 60
        val remainingSeconds = totalSeconds % 60
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, remainingSeconds)
    }

    private fun hideControls() {
        controlContainerAlphaAnimation.hide()
    }

    private fun showControls() {
        controlContainerAlphaAnimation.show()
        scheduleHide()
    }

    /**
     * One shared instance so removeCallbacks in cancelHideDelay can remove exactly the hide that
     * scheduleHide posted.
     */
    private val hideRunnable = Runnable {
        hideControls()
    }

    private fun scheduleHide() {
        // Cancelling first keeps only one hide pending, so each show restarts the full 3 second
        // timer.
        cancelHideDelay()
        handler.postDelayed(hideRunnable, 3000)
    }

    /**
     * A selected button means paused: tapping a selected button resumes playback and restarts
     * auto-hide, otherwise it pauses and keeps the controls on screen.
     */
    private fun togglePlayback() {
        if (binding.playPuaseButton.isSelected) {
            binding.playPuaseButton.isSelected = false
            callback?.onPlay(this)
            showControls()
        } else {
            binding.playPuaseButton.isSelected = true
            callback?.onPause(this)
            cancelHideDelay()
        }
    }

    override fun onBuffering() {
        binding.videoPlayerLoadingView.visibility = View.VISIBLE
        binding.playPuaseButton.visibility = View.INVISIBLE
    }

    override fun updateProgress(seconds: Double) {
        if (binding.seekBar.max > 0) {
            binding.seekBar.setProgress((seconds * 1000).roundToInt(), true)
        }
        binding.currentPlayTimeTextView.text = formatTime(seconds)
    }

    override fun reset() {
        binding.videoPlayerLoadingView.visibility = View.INVISIBLE
        binding.playPuaseButton.visibility = View.VISIBLE
    }

    /**
     * Player-driven changes only set the button selection and never call the callback; paused and
     * stopped keep the controls up with no hide pending.
     */
    override fun onPause() {
        showControls()
        cancelHideDelay()
        binding.playPuaseButton.isSelected = true
    }

    override fun onResume() {
        showControls()
        binding.playPuaseButton.isSelected = false
    }

    /**
     * reset hides the loading indicator and restores the play/pause button before the controls are
     * shown.
     */
    override fun onStart() {
        reset()
        showControls()
        binding.playPuaseButton.isSelected = false
    }

    override fun onStop() {
        reset()
        showControls()
        cancelHideDelay()
        binding.playPuaseButton.isSelected = true
    }
}

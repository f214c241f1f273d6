/*
 * Hosts a child video player for one course's video and mirrors its progress into a seekable
 * progress bar. onArgumentsReady builds the player holder and registers this fragment as the
 * player's listener and URL source. The progress bar sends seeks to the player, and the player's
 * progress callbacks update the bar. Lifecycle callbacks resume and pause playback. EventBus
 * page-selection events start the player only on the page whose position matches this screen's
 * arguments.
 */
package tv.solrozo.modules.solrozo.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentHolder
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.ui.video.player.MoreButtonClickEvent
import tv.solrozo.components.ui.video.player.ShareType
import tv.solrozo.components.ui.video.player.SingleVideoPlayerArguments
import tv.solrozo.components.ui.video.player.SingleVideoPlayerFragment
import tv.solrozo.components.ui.video.player.VideoPlayerListener
import tv.solrozo.components.ui.video.player.PlayerSource
import tv.solrozo.components.ui.video.player.WorkViewPagerSelectEvent
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateSingleCourseFragmentBinding

class SingleCourseFragment :
    BaseScreenFragment<SingleCourseArguments, SingleCourseViewModel, SingleCoursePresenter>(),
    VideoPlayerListener, PlayerSource {
    private val viewBindingHolder = ViewBindingHolder<SolrozoCreateSingleCourseFragmentBinding>(this)

    /**
     * This is assigned in onArgumentsReady; any lifecycle or event callback that reaches it before
     * then throws, because it is lateinit.
     */
    private lateinit var playVideoFragmentWrapper: FragmentHolder<SingleVideoPlayerFragment>

    override fun onArgumentsReady(arguments: SingleCourseArguments) {
        // The child fragment goes into R.id.fragment_container, with the course video and settings
        // serialized to JSON as its arguments.
        playVideoFragmentWrapper = FragmentHolder(
            this,
            R.id.fragment_container,
            SingleVideoPlayerFragment::class.java,
            SingleVideoPlayerArguments(
                arguments.course.video,
                ShareType.WechatOnly,
                true,
                true,
                true,
                ConfigManager.baseConfig.http_dns_other
            ).toJsonString()
        ) {
            // The setup block links the child back to this fragment, which gets its playback
            // callbacks and supplies its URL through getUrl.
            it.setListener(this@SingleCourseFragment)
            it.videoSource = this@SingleCourseFragment
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBindingHolder.set(
            SolrozoCreateSingleCourseFragmentBinding.inflate(inflater, container, false)
        )
        // Seeks on the bar go to the child player; the holder is looked up only when a seek
        // happens, not when the view is inflated.
        viewBindingHolder.binding.progressBar.onSeekListener = { _: View, progress: Double ->
            playVideoFragmentWrapper.fragment.seekTo(progress)
        }

        return viewBindingHolder.binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate and unregistering in onDestroy keeps page-selection events
        // arriving while the fragment is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        playVideoFragmentWrapper.fragment.resumePlayback()
    }

    override fun onStop() {
        super.onStop()
        playVideoFragmentWrapper.fragment.pausePlayback()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoreButtonClickedEvent(event: MoreButtonClickEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkViewPagerSelectEvent(event: WorkViewPagerSelectEvent) {
        // Events are ignored unless this screen's tag contains the event's tag, so only pages of
        // the matching pager react; a null screen tag is treated as empty.
        if (!(screenTag ?: "").contains(event.tag)) {
            return
        }

        // Only the page at the selected position keeps playing
        if (event.position == getViewModel().arguments.position) {
            playVideoFragmentWrapper.fragment.startPlayback()
        } else {
            // Pages that are not selected are paused first and then stopped with a report.
            playVideoFragmentWrapper.fragment.pausePlayback()
            playVideoFragmentWrapper.fragment.stopPlaybackAndReport()
        }
    }

    override fun onProgressChanged(
        fragment: SingleVideoPlayerFragment,
        progress: Double
    ) {
        // The update is posted to the main thread, and the bound check skips it if the view
        // binding was released before the block runs.
        requireActivity().runOnUiThread {
            if (viewBindingHolder.isBound) {
                viewBindingHolder.binding.progressBar.setProgress(progress)
            }
        }
    }

    override fun onPlay(fragment: SingleVideoPlayerFragment) {

    }

    override fun onPause(fragment: SingleVideoPlayerFragment) {

    }

    override fun onComplete(fragment: SingleVideoPlayerFragment) {

    }

    override fun getUrl(): String {
        // The player streams the CDN URL of the course video held in the view model's arguments.
        return getViewModel().arguments.course.video.cdnUrl
    }

    override fun getLocalFile(): File? {
        return null
    }

    override fun isLocal(): Boolean {
        return true
    }

    override fun addStateListener(callback: Function1<*, *>) {

    }

    override fun removeStateListener(callback: Function1<*, *>) {

    }

}

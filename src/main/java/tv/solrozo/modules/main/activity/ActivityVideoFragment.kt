/*
 * Shows one activity entry's video with its vote, diamond and rank counters, an embedded
 * single-video player and a gift-animation overlay. onArgumentsReady runs first and builds the
 * player holder. onCreateContentView then binds the view, fills the counters from the ranking data
 * and asks the presenter once for the best gift, and onViewCreated posts the player's source load.
 * Vote and gift callbacks change the ranking object inside the view model's arguments in place and
 * redraw the counters, so that object is state shared across view recreations. onStop and onStart
 * pause and resume the player through a view-model flag, and the presenter supplies the player's
 * file and URL.
 */
package tv.solrozo.modules.main.activity

import tv.solrozo.base.screen.BaseArguments
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import java.io.File
import java.net.URL


import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentHolder
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.ui.video.player.ShareType
import tv.solrozo.components.ui.video.player.SingleVideoPlayerArguments
import tv.solrozo.components.ui.video.player.SingleVideoPlayerFragment
import tv.solrozo.components.ui.video.player.SingleVideoPlayerListener
import tv.solrozo.components.ui.video.player.PlayerSource
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.buy.BuyDiamondArguments
import tv.solrozo.modules.main.buy.BuyDiamondFragment
import tv.solrozo.modules.main.databinding.MainActivityVideoBinding
import tv.solrozo.modules.main.user.UserInfoArguments
import tv.solrozo.modules.main.user.UserInfoFragment
import tv.solrozo.libraries.utils.onClick
import tv.solrozo.base.jsonFormat
import tv.solrozo.libraries.utils.DisplayUtils

/**
 * This fragment is both the listener and the PlayerSource for the embedded player; onAttached in
 * onArgumentsReady wires both onto the child.
 */
class ActivityVideoFragment : BaseScreenFragment<ActivityVideoArguments, ActivityVideoViewModel, ActivityVideoPresenter>(), SingleVideoPlayerListener, PlayerSource {

    /**
     * Assigned in onArgumentsReady; onStart, onStop and refreshPlayer read it, so it must be
     * assigned before they run or the access throws UninitializedPropertyAccessException.
     */
    private lateinit var playVideoFragmentWrapper: FragmentHolder<SingleVideoPlayerFragment>
    private val tag = SingleVideoPlayerFragment::class.simpleName
    private val bindingHolder = ViewBindingHolder<MainActivityVideoBinding>(this)
    /**
     * Lazy, so requireContext is only called on the first gift animation, when the fragment is
     * already attached.
     */
    private val svgaParser by lazy { SVGAParser(requireContext()) }
    /**
     * Lives on the fragment instance, not the view, so a recreated view does not request the best
     * gift again; a new fragment instance starts at true.
     */
    private var needsInitialLoad = true

    /**
     * The screen draws behind the status bar; the title bar is pushed down by hand below.
     */
    override fun isFullscreen(): Boolean {
        return true
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        bindingHolder.set(MainActivityVideoBinding.inflate(layoutInflater, container, false))

        // Because isFullscreen returns true, the title bar gets a top margin of the status bar
        // height, for example 24 px.
        val statusBarHeight = DisplayUtils.getStatusBarHeight(requireContext())
        val params = bindingHolder.binding.titleLayout.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = statusBarHeight
        bindingHolder.binding.titleLayout.layoutParams = params

        bindingHolder.binding.ivBack.setOnClickListener { onBackClick(it) }
        bindingHolder.binding.ivMore.onClick { onMoreClick(it) }
        bindingHolder.binding.btnVote.onClick { onVoteClick(it) }
        bindingHolder.binding.btnDiamond.onClick { onDiamondClick(it) }
        bindingHolder.binding.tvGiftShow.onClick { onGiftShowClick(it) }

        // A state of 3 hides the vote and diamond buttons and every rank group, and skips the
        // best-gift request below.
        val isOver = getViewModel().arguments.video.activity?.state == 3
        bindingHolder.binding.btnVote.visibility = if (isOver) View.GONE else View.VISIBLE
        bindingHolder.binding.btnDiamond.visibility = if (isOver) View.GONE else View.VISIBLE

        val activity = getViewModel().arguments.video.activity
        val ranking = activity?.ranking
        bindingHolder.binding.tvVoteCount.text = "${NumberFormatter.formatCount(ranking?.poll_amount ?: 0)}票"
        bindingHolder.binding.tvDiamondCount.text = NumberFormatter.formatCount(ranking?.diamond_amount ?: 0)

        // A missing rank falls back to 500, which is above 100, so the group is hidden. A rank of
        // 100 is shown and 101 is hidden.
        val likeRank = ranking?.poll_ranking ?: 500
        bindingHolder.binding.groupRankLike.visibility = if (likeRank > 100 || isOver) View.GONE else View.VISIBLE
        bindingHolder.binding.tvRankLike.text = "$likeRank"

        val flowerRank = ranking?.flower_ranking ?: 500
        bindingHolder.binding.groupRankFlower.visibility = if (flowerRank > 100 || isOver) View.GONE else View.VISIBLE
        bindingHolder.binding.tvRankFlower.text = "$flowerRank"

        val diamondRank = ranking?.diamond_ranking ?: 500
        bindingHolder.binding.groupRankDiamond.visibility = if (diamondRank > 100 || isOver) View.GONE else View.VISIBLE
        bindingHolder.binding.tvRankDiamond.text = "$diamondRank"

        // Bound to viewLifecycleOwner, so the observer goes away with the view. Resetting the
        // value to null after handling keeps a recreated view from replaying the same animation.
        getViewModel().bestGiftLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                it.gift_svga_url?.let { url ->
                    loadGiftSvga(url)
                }
                getViewModel().bestGiftLiveData.postValue(null)
            }
        })

        // Initialize Presenter Data
        if (!isOver && needsInitialLoad) {
            // The activity id falls back to 0 when the video has no activity.
            presenter.loadBestGift(
                activity?.activity_id ?: 0,
                getViewModel().arguments.workId
            )
            needsInitialLoad = false
        }

        return bindingHolder.binding.root
    }

    override fun onArgumentsReady(arguments: ActivityVideoArguments) {
        super.onArgumentsReady(arguments)
        // onAttached gives the attached child this fragment as its listener and as its
        // videoSource.
        playVideoFragmentWrapper = FragmentHolder(
            parent = this,
            containerId = R.id.fragment_container,
            fragmentClass = SingleVideoPlayerFragment::class.java,
            argumentsJson = SingleVideoPlayerArguments(
                video = arguments.video,
                shareType = ShareType.WechatOnly,
                hideOperation = false,
                hideUserIcon = false,
                shouldBindPhone = false,
                useHttpDNS = ConfigManager.baseConfig.http_dns_other,
            ).toJsonString(),
            onAttached = { fragment ->
                fragment.setListener(this)
                fragment.videoSource = this
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // Resumes only if onStop paused the player itself, so a video the user paused by hand
        // stays paused.
        if (getViewModel().pausedOnStop) {
            getViewModel().pausedOnStop = false
            playVideoFragmentWrapper.fragment.playerView?.resume()
        }
    }

    override fun onStop() {
        super.onStop()
        val fragment = playVideoFragmentWrapper.fragment
        // The comparison with true also covers a null playerView, in which case nothing is paused
        // and the flag stays false.
        if (fragment.playerView?.isPlaying == true) {
            getViewModel().pausedOnStop = true
            fragment.playerView?.pause()
        }
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    private fun onMoreClick(view: View) {}

    private fun onVoteClick(view: View) {
        // On success the count goes up by one locally, with no refetch. The new value is written
        // back into the arguments, so a recreated view shows it too.
        presenter.voteWork {
            val ranking = getViewModel().arguments.video.activity?.ranking
            val pollAmount = (ranking?.poll_amount ?: 0) + 1
            getViewModel().arguments.video.activity?.ranking?.poll_amount = pollAmount
            bindingHolder.binding.tvVoteCount.text = "${NumberFormatter.formatCount(pollAmount)}票"
        }
    }

    private fun onDiamondClick(view: View) {
        showGiftDialog()
    }

    private fun onGiftShowClick(view: View) {
        openAllGiftList()
    }

    private fun openAllGiftList() {
        // With no activity there is no list to open, so the method returns.
        val activity = getViewModel().arguments.video.activity ?: return
        val context = requireContext()
        // finished is true for any state other than 2.
        MyAllGiftListActivity.start(
            context = context,
            activityId = activity.activity_id,
            workId = getViewModel().arguments.video.id,
            finished = activity.state != 2
        )
    }

    private fun showGiftDialog() {
        // The three callbacks toggle loading, open the buy-diamond screen, and handle a sent gift:
        // its animation plays and its amount is added to the diamond total. For example, 120 plus
        // 30 shows the formatted 150.
        val dialog = GiftBottomDialog(
            { isShowLoading ->
                if (isShowLoading) showLoading() else hideLoading()
            },
            {
                screenNavigator?.apply {
                    openWithArguments(BuyDiamondFragment::class.java, BuyDiamondArguments(false))
                }
            },
            { svgUrl: String, amount: Int ->
                loadGiftSvga(svgUrl)
                val currentAmount = getViewModel().arguments.video.activity?.ranking?.diamond_amount ?: 0
                val newAmount = currentAmount + amount
                getViewModel().arguments.video.activity?.ranking?.diamond_amount = newAmount
                bindingHolder.binding.tvDiamondCount.text = NumberFormatter.formatCount(newAmount)
            }
        )
        // The dialog receives its ids through the bundle; activityId is 0 when the video has no
        // activity.
        dialog.arguments = bundleOf(
            "workId" to getViewModel().arguments.workId,
            "activityId" to (getViewModel().arguments.video.activity?.activity_id ?: 0)
        )
        dialog.show(childFragmentManager, GiftBottomDialog::class.simpleName)
    }

    private fun loadGiftSvga(url: String) {
        // Parsing finishes asynchronously, so each callback checks isBound in case the view was
        // destroyed meanwhile. A parse error leaves the overlay as it was.
        svgaParser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (!bindingHolder.isBound) return
                bindingHolder.binding.giftSvgaView.setVideoItem(videoItem)
                // Plays from the first frame; the onFinished callback set in onViewCreated hides
                // the overlay again when the animation ends.
                bindingHolder.binding.giftSvgaView.stepToFrame(0, true)
                bindingHolder.binding.giftSvgaView.visibility = View.VISIBLE
            }

            override fun onError() {}
        }, object : SVGAParser.PlayCallback {
            override fun onPlay(file: List<File>) {
                if (!bindingHolder.isBound) return
                bindingHolder.binding.giftSvgaView.visibility = View.VISIBLE
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting defers the source load until the root view has run its pending layout work,
        // rather than loading it inside onViewCreated.
        bindingHolder.binding.root.post {
            refreshPlayer()
        }
        bindingHolder.binding.giftSvgaView.setCallback(object : SVGACallback {
            override fun onStep(frame: Int, percentage: Double) {}
            override fun onRepeat() {}
            override fun onFinished() {
                bindingHolder.binding.giftSvgaView.visibility = View.GONE
            }

            override fun onPause() {}
        })
    }

    private fun refreshPlayer() {
        // The decompiled player refreshed its screenshot and skipped its CMS advertisement here;
        // components' SingleVideoPlayerFragment has neither, it only needs its source loaded.
        playVideoFragmentWrapper.fragment.loadVideoSource()
    }

    /**** ---------------------------------------------- Video Source & Player Listener ---------------------------------------------- ****/

    override fun getLocalFile(): File? {
        // The player's local file and URL both come from the presenter; this fragment only
        // forwards them.
        return presenter.getCacheFile()
    }

    override fun getUrl(): String {
        return presenter.getVideoUrl()
    }

    /**
     * When playback completes, the uploader's profile opens; a video with no user leads to no
     * navigation.
     */
    override fun onComplete(fragment: SingleVideoPlayerFragment) {
        val user = getViewModel().arguments.video.user ?: return

        screenNavigator?.apply {
            openWithArguments(UserInfoFragment::class.java, UserInfoArguments(user.id, user.name, user.icon))
        }
    }

    override fun onPause(fragment: SingleVideoPlayerFragment) {}

    override fun onPlay(fragment: SingleVideoPlayerFragment) {}

    override fun onProgressChanged(fragment: SingleVideoPlayerFragment, progress: Double) {}



    /**
     * Always tells the player the source is local.
     */
    override fun isLocal(): Boolean {
        return true
    }


}

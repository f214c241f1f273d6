/*
 * Drives the song-link import screen. It asks the presenter to parse the clipboard when the screen
 * is created, resumed or regains window focus, and shows whatever audio the view model then holds.
 * Banners are requested from the presenter, arrive through bannersLiveData and feed a paged
 * adapter. The import and music buttons both go through startMV, which checks the audio before
 * handing it to the presenter, while other buttons launch music apps or open help.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import org.greenrobot.eventbus.EventBus
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.setRoundedCorners
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.R
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.ui.WebViewActivity
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.components.utils.launchApp
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.modules.solrozo.create.choosesong.utils.SongInfo
import tv.solrozo.modules.solrozo.create.components.lyricsparser.NetworkAudio
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSongImportLinkFragmentBinding

internal class ChooseSongImportLinkFragment : BaseScreenFragment<ChooseSongImportLinkArguments, ChooseSongImportLinkViewModel, ChooseSongImportLinkPresenter>() {

    private val viewBindingHolder = ViewBindingHolder<SolrozoCreateChooseSongImportLinkFragmentBinding>(this)

    /**
     * The adapter gets onBannerClick as a method reference, so banner taps land there.
     */
    private val bannerAdapter = ADBannerAdapter(this, ::onBannerClick)

    fun isBackPressEnabled() = true

    /**
     * The context check skips parsing when the fragment is detached, because requireContext would
     * throw then.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus && context != null) {
            val presenter = presenter
            presenter.parseClipboardUrl(requireContext())
        }
    }

    /**
     * Only banners with a non-blank web_url react: the page opens in WebViewActivity and the click
     * is reported by banner id, while other banners are ignored.
     */
    private fun onBannerClick(banner: AdBanner) {
        val url = banner.web_url
        if (url != null && url.isNotBlank()) {
            WebViewActivity.start(requireContext(), banner.web_url)
            val presenter = presenter
            presenter.sendAdClickEvent(banner.id)
        }
    }

    /**
     * The artist regex drops each [em] block together with its contents, so "A[em]B[/em]" becomes
     * "A". A block whose inner text contains '[' does not match and is left as is.
     */
    private fun showAudioInfo(audio: NetworkAudio) {
        viewBindingHolder.binding.musicButton.isVisible = true
        this.getRequestManager()
            .load(audio.cover)
            .centerCrop()
            .into(viewBindingHolder.binding.coverImageView)

        viewBindingHolder.binding.musicTitleTextView.text = audio.title
        // Strip [em]...[/em] markup from the artist name
        viewBindingHolder.binding.musicArtistTextView.text = audio.artist.replace("\\[em\\][^\\[]*\\[/em\\]".toRegex(), "")
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be set first, since every later line reads viewBindingHolder.binding.
        viewBindingHolder.set(SolrozoCreateChooseSongImportLinkFragmentBinding.inflate(inflater, container, false))

        setRoundedCorners(viewBindingHolder.binding.coverImageView, DisplayUtils.dpToPx(
            requireContext(),
            4f
        ))

        viewBindingHolder.binding.kgButton.setOnClickListener(::openKgMusicApp)
        viewBindingHolder.binding.qqmusicButton.setOnClickListener(::openQqMusicApp)
        viewBindingHolder.binding.kugouButton.setOnClickListener(::openKugouApp)
        viewBindingHolder.binding.kugouCcButton.setOnClickListener(::openKugouCcApp)

        // The whole second line is clickable, not only its highlighted tail.
        viewBindingHolder.binding.line2TextView.setOnClickListener(::onHelpClick)
        viewBindingHolder.binding.musicButton.setOnClickListener(::onMusicButtonClick)
        viewBindingHolder.binding.importButton.setOnClickListener(::onImportButtonClick)

        // Highlight the trailing "点击查看帮助" part as a link
        viewBindingHolder.binding.line2TextView.text = SpannableString("2、详细的导入步骤请点击查看帮助").apply {
            // Index 10 is where the last six characters start, after "2、" and eight more
            // characters, so color and underline cover only that tail up to length.
            setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.base_red)), 10, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(UnderlineSpan(), 10, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Banner spans the screen width minus 16dp margins on both sides, with a 343:83 aspect ratio
        val layoutWidth = DisplayUtils.getScreenSize(requireActivity()).width - 2 * DisplayUtils.dpToPx(BaseApplication.instance, 16f)
        // Integer math, e.g. a 1080px screen at 3x density gives 1080 − 96 = 984 wide and 984 * 83
        // / 343 = 238 tall after truncation.
        val viewPagerHeight: Int = layoutWidth * 83 / 343
        val viewPagerLayoutParams = viewBindingHolder.binding.bannerLoopViewPager.layoutParams as LinearLayout.LayoutParams
        viewPagerLayoutParams.height = viewPagerHeight
        viewPagerLayoutParams.width = layoutWidth
        viewBindingHolder.binding.bannerLoopViewPager.layoutParams = viewPagerLayoutParams
        // Keeps one page built on each side of the visible one.
        viewBindingHolder.binding.bannerLoopViewPager.viewPager2.offscreenPageLimit = 1
        viewBindingHolder.binding.bannerLoopViewPager.viewPager2.adapter = bannerAdapter

        getViewModel().audioLiveData.observe(viewLifecycleOwner) {
            showAudioInfo(it!!)
        }

        // This fills the views at once from audio already held, because the observer above runs
        // only after the view lifecycle has started.
        getViewModel().audioLiveData.value?.let { showAudioInfo(it) }

        // An empty list hides the pager and stops auto-play, but the adapter still receives it.
        getViewModel().bannersLiveData.observe(viewLifecycleOwner) { banners ->
            viewBindingHolder.binding.bannerLoopViewPager.isVisible = banners.isNotEmpty()
            viewBindingHolder.binding.bannerLoopViewPager.setAutoPlayEnabled(banners.isNotEmpty())
            bannerAdapter.setData(banners)
        }
        val presenter = presenter
        presenter.loadAdBanner()

        return viewBindingHolder.binding.root
    }

    /**
     * Each of the four launchers opens one MusicApp package through launchApp. The View parameter
     * is unused and only matches the click-listener signature.
     */
    private fun openKgMusicApp(view: View) {
        requireContext().launchApp(MusicApp.KG.packageName)
    }

    private fun openQqMusicApp(view: View) {
        requireContext().launchApp(MusicApp.QQMusic.packageName)
    }

    private fun openKugouApp(view: View) {
        requireContext().launchApp(MusicApp.Kugou.packageName)
    }

    private fun openKugouCcApp(view: View) {
        requireContext().launchApp(MusicApp.KugouCC.packageName)
    }

    /**
     * If screenNavigator is null, nothing opens.
     */
    private fun onHelpClick(view: View) {
        this.screenNavigator?.openWithArguments(ChooseSongImportHelpFragment::class.java)
    }

    private fun onMusicButtonClick(view: View) {
        startMV()
    }

    private fun onImportButtonClick(view: View) {
        startMV()
    }

    /**
     * The checks run in order. With no audio, a dialog offers help. Audio that is not free gets a
     * dialog offering a search, which posts a SongInfo with its title and artist on the default
     * EventBus. Any other audio goes to presenter.startMv. return@with ends the block after either
     * dialog.
     */
    private fun startMV() = with(getViewModel()) {
        val audio = audioLiveData.value
        if (audio == null) {
            val alertDialogBuilder = AlertDialog.Builder(this@ChooseSongImportLinkFragment)
            alertDialogBuilder.setTitle("提示")
            alertDialogBuilder.setMessage("没有找到歌曲链接，请到全民K歌等音乐平台复制歌曲链接")
            alertDialogBuilder.setPositiveText("查看帮助")
            alertDialogBuilder.setNegativeText("取消")
            alertDialogBuilder.setOnPositiveClick { dialog ->
                dialog.dismiss()
                this@ChooseSongImportLinkFragment.screenNavigator?.openWithArguments(ChooseSongImportHelpFragment::class.java)
            }
            alertDialogBuilder.setOnNegativeClick { dialog -> dialog.dismiss() }
            alertDialogBuilder.create().show()
            return@with
        }

        if (!audio.isFree) {
            val alertDialogBuilder = AlertDialog.Builder(this@ChooseSongImportLinkFragment)
            alertDialogBuilder.setTitle("提示")
            alertDialogBuilder.setMessage("由于版权问题酷狗音乐的VIP歌曲不能导入，是否在共享曲库中搜索相同的歌曲？")
            alertDialogBuilder.setPositiveText("搜索")
            alertDialogBuilder.setNegativeText("取消")
            alertDialogBuilder.setOnPositiveClick { dialog ->
                dialog.dismiss()
                EventBus.getDefault().post(SongInfo(
                    title = audio.title,
                    artist = audio.artist
                ))
            }
            alertDialogBuilder.setOnNegativeClick { dialog -> dialog.dismiss() }
            alertDialogBuilder.create().show()
            return@with
        }

        presenter.startMv(audio)
    }

    /**
     * Parsing already at creation lets the view model hold audio before the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val presenter = presenter
        presenter.parseClipboardUrl(requireContext())
    }

    /**
     * Parsing again on resume picks up a link copied while the screen was away.
     */
    override fun onResume() {
        super.onResume()

        val presenter = presenter
        presenter.parseClipboardUrl(requireContext())
    }
}

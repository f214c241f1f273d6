package tv.solrozo.modules.solrozo.create.mv.preview

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentHolder
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.ui.Shape
import tv.solrozo.components.ui.video.VideoPlayer
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.libraries.ui.dialog.AlertDialog
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.SolrozoModule
import tv.solrozo.modules.solrozo.create.chooselyrics.ChooseLyricsFragment
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialFragment
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialResultData
import tv.solrozo.modules.solrozo.create.components.GetRenderTemplateResponse
import tv.solrozo.modules.solrozo.create.components.MVTemplateType
import tv.solrozo.modules.solrozo.create.crop.CropPhotoFragment
import tv.solrozo.modules.solrozo.create.crop.CropPhotoResult
import tv.solrozo.modules.solrozo.create.crop.CropVideoFragment
import tv.solrozo.modules.solrozo.create.crop.CropVideoResult
import tv.solrozo.modules.solrozo.create.gallery.GalleryPlaceholder
import tv.solrozo.modules.solrozo.create.gallery.LyricArguments
import tv.solrozo.modules.solrozo.create.gallery.LyricFragment
import tv.solrozo.modules.solrozo.create.gallery.RecordDialog
import tv.solrozo.modules.solrozo.create.gallery.RewriteDialog
import tv.solrozo.modules.solrozo.create.gallery.VoiceArguments
import tv.solrozo.modules.solrozo.create.gallery.VoiceFragment
import tv.solrozo.modules.solrozo.create.gallery.VoiceSelectedEvent
import tv.solrozo.modules.solrozo.create.mv.popup.AutoFillPopup
import tv.solrozo.modules.solrozo.create.mv.popup.DefinitionPopupView
import tv.solrozo.modules.solrozo.create.mv.popup.FinishTipsPopup
import tv.solrozo.modules.solrozo.create.mv.popup.RendererErrorPopup
import tv.solrozo.modules.solrozo.create.mv.popup.ScorePopup
import tv.solrozo.modules.solrozo.create.mv.utils.KaraokeProcessState
import tv.solrozo.modules.solrozo.create.mv.utils.PreviewUtils
import tv.solrozo.modules.solrozo.create.mv.utils.findShapeInfo
import tv.solrozo.modules.solrozo.create.mv.view.MVLyricsViewPagerAdapter
import tv.solrozo.modules.solrozo.create.components.ui.PreviewPlayerView
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvPreviewFragmentBinding
import tv.solrozo.renderer.Renderer

/**
 * MV 预览/编辑：渲染预览，下方为素材（MVEditSegmentMaterialFragment）和风格（MVChooseTemplateFragment）两个标签，
 * 歌词、演唱者标签打开对应页面，形状切换，生成后评分并进入分享页
 */
class MVPreviewFragment : BaseScreenFragment<MVPreviewArguments, MVPreviewViewModel, MVPreviewPresenter>(),
    MaterialActionListener, EditSegmentListener, ChooseTemplateListener, VideoPlayer.PlayerCallback {

    val bindingHolder = ViewBindingHolder<SolrozoCreateMvPreviewFragmentBinding>(this)

    val editSegmentHolder = FragmentHolder(this, R.id.operation_view_fragment_container, MVEditSegmentMaterialFragment::class.java, null, null) {
        (it as MVEditSegmentMaterialFragment).materialListener = this
        it.setLyricsChecker(this)
    }

    val chooseTemplateHolder = FragmentHolder(this, R.id.operation_view_fragment_container, MVChooseTemplateFragment::class.java, null, null) {
        (it as MVChooseTemplateFragment).setTemplateListener(this)
    }

    val editSegmentFragment: MVEditSegmentMaterialFragment
        get() = editSegmentHolder.fragment as MVEditSegmentMaterialFragment

    val chooseTemplateFragment: MVChooseTemplateFragment
        get() = chooseTemplateHolder.fragment as MVChooseTemplateFragment

    val previewUtils: PreviewUtils
        get() = presenter.previewUtils

    val player: PreviewPlayerView
        get() = bindingHolder.binding.previewPlayerView

    var isPaused = false
        private set

    var isRefilling = false
        private set

    /** The first preview's guide is on its way to the create step: the auto-fill popup opens in guide mode. */
    private var isGuideRunning = false

    private val lyricsAdapter = MVLyricsViewPagerAdapter()

    // Results from the choose-material and crop screens, applied when this screen resumes
    private var materialResult: ChooseMaterialResultData? = null
    private var cropVideoResult: CropVideoResult? = null
    private var cropPhotoResult: CropPhotoResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The renderer must be ready before the presenter prepares the preview.
        Renderer.setup()
        super.onCreate(savedInstanceState)
        registerResultDataClass<ChooseMaterialResultData>(ChooseMaterialFragment::class.java) { materialResult = it }
        registerResultDataClass<CropVideoResult>(CropVideoFragment::class.java) { cropVideoResult = it }
        registerResultDataClass<CropPhotoResult>(CropPhotoFragment::class.java) { cropPhotoResult = it }
        previewUtils.draft.songConfig.audio.onlineData?.let { presenter.loadSongStoryBoard(it.songId) }
        // The words recognised from the user's recording: the lyrics are rewritten from them while RewriteDialog shows how.
        getViewModel().callWordLiveData.observe(this) { callWord ->
            val dialog = XPopup.Builder(requireContext()).asCustom(RewriteDialog(this, getViewModel().rewriteProgress)).show()
            presenter.autoRewrite(callWord) { dialog.dismiss() }
        }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onFragmentReady() {
        super.onFragmentReady()
        // A preview opened from a draft (create/draft/open) has no lyrics screen below it to clear the lyrics
        // scope seeded for it: once it is closed, that draft's editing ends here.
        if (screenNavigator?.fragments?.none { it is ChooseLyricsFragment } == true) clearScopeForClass(ChooseLyricsFragment::class.java)
    }

    override fun isInsetsHandled(): Boolean = true

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingHolder.set(SolrozoCreateMvPreviewFragmentBinding.inflate(inflater, container, false))
        val binding = bindingHolder.binding

        binding.navigationBackButton.setOnClickListener { screenNavigator?.pop() }
        binding.createButton.setOnClickListener { startCreate() }
        binding.shapeButton.setOnClickListener { switchToNextShape() }
        binding.materialTabButton.setOnClickListener { getViewModel().operationTabLiveData.value = MVPreviewOperationTab.Material }
        binding.styleTabButton.setOnClickListener { getViewModel().operationTabLiveData.value = MVPreviewOperationTab.Style }
        binding.lyricTabButton.setOnClickListener { openLyric() }
        binding.voiceTabButton.setOnClickListener { openVoice() }

        binding.lyricsViewPager.adapter = lyricsAdapter
        binding.lyricsViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position != previewUtils.currentSegmentIndex) {
                    presenter.selectSegment(position)
                }
            }
        })
        binding.lyricsListLeftButton.setOnClickListener { presenter.selectSegment((previewUtils.currentSegmentIndex - 1).coerceAtLeast(0)) }
        binding.lyricsListRightButton.setOnClickListener { presenter.selectSegment(previewUtils.currentSegmentIndex + 1) }

        binding.previewPlayerView.callback = this
        // The player view prepares its source on the preview thread once the surface is available.
        binding.previewPlayerView.dataSourceThreadHandler = presenter.previewHandler
        binding.previewPlayerView.previewDataSource = presenter.previewDataSource
        // The guide draws its copies of the buttons at their window rects, so it measures them once the screen is laid out.
        binding.root.doOnLayout { root ->
            binding.guideLayout.getLocation()
            binding.guideLayout.createButtonRect = windowRect(binding.createButton)
            binding.guideLayout.lyricButtonRect = windowRect(binding.lyricTabButton)
            binding.guideLayout.nextSegmentButtonRect = windowRect(binding.lyricsListRightButton)
            root.post { startGuide() }
        }

        observeViewModel()
        return binding.root
    }

    private fun observeViewModel() {
        getViewModel().operationTabLiveData.observe(viewLifecycleOwner) { showOperationTab(it) }
        getViewModel().shape.observe(viewLifecycleOwner) { shape ->
            bindingHolder.bindingOrNull?.shapeButtonTextView?.text = shape.findShapeInfo.title
            bindingHolder.bindingOrNull?.shapeButtonIconImageView?.setImageResource(shape.findShapeInfo.iconRes)
            bindingHolder.bindingOrNull?.previewPlayerView?.ratio = shape.ratio
        }
        getViewModel().lyricsTextsLiveData.observe(viewLifecycleOwner) { texts ->
            // The lyrics are refreshed after the presenter prepared the preview, so the data
            // source can be shown from here on.
            if (presenter.isPreviewReady) {
                player.previewDataSource = presenter.previewDataSource
            }
            lyricsAdapter.submitList(texts)
            bindingHolder.bindingOrNull?.lyricsViewPager?.setCurrentItem(previewUtils.currentSegmentIndex, false)
        }
        getViewModel().segmentChangedEvent.observe(viewLifecycleOwner) { seek ->
            val index = previewUtils.currentSegmentIndex
            bindingHolder.bindingOrNull?.lyricsViewPager?.setCurrentItem(index, true)
            editSegmentFragment.selectSegment(index)
            if (seek) {
                player.seekToSegment(index)
            }
        }
        getViewModel().frameSegmentChangedEvent.observe(viewLifecycleOwner) { isMaterialTab ->
            bindingHolder.bindingOrNull?.lyricsViewPager?.setCurrentItem(previewUtils.currentSegmentIndex, true)
            if (isMaterialTab) {
                editSegmentFragment.selectSegment(previewUtils.currentSegmentIndex)
            }
        }
        getViewModel().thumbnailUpdatedEvent.observe(viewLifecycleOwner) { editSegmentFragment.refreshSegments() }
        // Each line the fill gives material, then AutoFillAllAction's null once the whole fill is saved.
        getViewModel().autoFillEvent.observe(viewLifecycleOwner) { filled ->
            if (filled != null) {
                editSegmentFragment.refreshSegments()
            } else {
                setRefilling(false)
                refreshFragmentState()
            }
        }
        getViewModel().materialAddedEvent.observe(viewLifecycleOwner) { editSegmentFragment.refreshSegments() }
        getViewModel().addMaterialVisible.observe(viewLifecycleOwner) { editSegmentFragment.refreshSegments() }
        getViewModel().karaokeState.observe(viewLifecycleOwner) { state ->
            when (state.processState) {
                KaraokeProcessState.Succeeded, KaraokeProcessState.Failed -> setTemplateLoading(false)
                else -> {
                    bindingHolder.bindingOrNull?.barLoadingView?.visibility = View.VISIBLE
                    bindingHolder.bindingOrNull?.barLoadingView?.progress = state.progress
                }
            }
            if (state.processState == KaraokeProcessState.Succeeded || state.processState == KaraokeProcessState.Failed) {
                bindingHolder.bindingOrNull?.barLoadingView?.visibility = View.GONE
            }
        }
        getViewModel().isRendering.observe(viewLifecycleOwner) { setTemplateLoading(it || getViewModel().isRewriting.value == true) }
        getViewModel().isRewriting.observe(viewLifecycleOwner) { setTemplateLoading(it || getViewModel().isRendering.value == true) }
        getViewModel().fillTipEvent.observe(viewLifecycleOwner) { showAutoFillGuide(it) }
        getViewModel().createTipEvent.observe(viewLifecycleOwner) { tip ->
            AlertDialog.Builder(this).setMessage(tip).setPositiveText("确定").setOnPositiveClick(CreateLimitDismissAction).create().show()
        }
        getViewModel().songScoreEvent.observe(viewLifecycleOwner) { showScore(it) }
        getViewModel().sceneErrorEvent.observe(viewLifecycleOwner) { data ->
            RendererErrorPopup(this, data.logoPath, data.describe) {
                lifecycleScope.launch { rendererErrorScene(data) }
            }.show()
        }
        getViewModel().materialErrorEvent.observe(viewLifecycleOwner) {
            getViewModel().operationTabLiveData.value = MVPreviewOperationTab.Material
            AlertDialog.Builder(this).setMessage("素材出错了，请更换素材").setPositiveText("确定").setOnPositiveClick(RendererErrorRefillDismissAction).create().show()
        }
        getViewModel().templateErrorEvent.observe(viewLifecycleOwner) {
            getViewModel().operationTabLiveData.value = MVPreviewOperationTab.Style
            showToast("模板出错了，请更换模板")
        }
        getViewModel().otherErrorEvent.observe(viewLifecycleOwner) {
            AlertDialog.Builder(this).setMessage("预览出错了，请重试").setPositiveText("确定").setOnPositiveClick(RendererErrorRetryDismissAction).create().show()
        }
        getViewModel().freeStyleEnabledEvent.observe(viewLifecycleOwner) { editSegmentFragment.updateScoreMode() }
        getViewModel().shapeSwitchedEvent.observe(viewLifecycleOwner) {
            player.previewDataSource = presenter.previewDataSource
            player.seekToSegment(previewUtils.currentSegmentIndex)
        }
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        lifecycleScope.launch {
            applyPendingResults(materialResult, cropVideoResult, cropPhotoResult)
            if (materialResult != null) showNextSegmentGuide()
            materialResult = null
            cropVideoResult = null
            cropPhotoResult = null
        }
        if (getViewModel().enabled) {
            bindingHolder.bindingOrNull?.previewPlayerView?.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        bindingHolder.bindingOrNull?.previewPlayerView?.pause()
        presenter.flushDraftUpdates()
    }

    private fun showOperationTab(tab: MVPreviewOperationTab) {
        val binding = bindingHolder.bindingOrNull ?: return
        binding.materialTabButton.isSelected = tab == MVPreviewOperationTab.Material
        binding.styleTabButton.isSelected = tab == MVPreviewOperationTab.Style
        val transaction = childFragmentManager.beginTransaction()
        when (tab) {
            MVPreviewOperationTab.Material -> {
                transaction.show(editSegmentHolder.fragment)
                transaction.hide(chooseTemplateHolder.fragment)
            }
            MVPreviewOperationTab.Style -> {
                transaction.show(chooseTemplateHolder.fragment)
                transaction.hide(editSegmentHolder.fragment)
            }
        }
        transaction.commit()
        presenter.updateAddMaterialVisibility()
    }

    private fun switchToNextShape() {
        val shapes = Shape.values()
        val current = getViewModel().shape.value ?: return
        presenter.switchShape(shapes[(shapes.indexOf(current) + 1) % shapes.size])
    }

    private fun openLyric() {
        val rewritePlan = previewUtils.userConfig.rewritePlan
        // Without rewritten lyrics the user says what they want: the recording is recognised, then the lyrics are rewritten.
        if (rewritePlan == null) {
            XPopup.Builder(requireContext()).asCustom(RecordDialog(this, previewUtils.userConfig.imageList ?: emptyList(), AutoWriteStartAction(this))).show()
            return
        }
        screenNavigator?.openWithArguments(LyricFragment::class.java, LyricArguments(getViewModel().scopedData.audio, rewritePlan, true))
    }

    private fun openVoice() {
        screenNavigator?.openWithArguments(
            VoiceFragment::class.java,
            VoiceArguments(getViewModel().scopedData.audio, previewUtils.userConfig.singer?.singer_id, true)
        )
    }

    /**
     * A voice for VIP (vip_type 1) or SVIP (2) members exports only for them; others are offered the membership.
     */
    private fun startCreate() {
        val vipType = previewUtils.userConfig.singer?.vip_type ?: 0
        if (vipType == 1 && !AccountManager.hasPrivilege() || vipType == 2 && AccountManager.accountData?.isSvip() != true) {
            AlertDialog.Builder(this).setTitle("温馨提示").setMessage("您选择的音色需要开通" + if (vipType == 2) "SVIP" else "VIP")
                .setPositiveText("去开通").setOnPositiveClick(GalleryVipOpenAction(vipType))
                .setNegativeText("取消").setOnNegativeClick(GalleryVipDismissAction).create().show()
            return
        }
        presenter.startCreateVideo()
    }

    /* the guide: the first preview leads from the auto-fill button (the lyric tab in an album) through fill-all to create */

    private fun windowRect(view: View): Rect {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    private fun startGuide() {
        val guideLayout = bindingHolder.bindingOrNull?.guideLayout ?: return
        if (SolrozoModule.settings.hasShownMVWorkGuide || !guideLayout.hasLocation) return
        isGuideRunning = true
        if (previewUtils.draft.is_album == true) {
            guideLayout.showLyricGuide {
                showCreateGuide()
                openLyric()
            }
        } else {
            showAutoFillGuide("还未填充视频, 点击一键填充试试")
        }
    }

    private fun showAutoFillGuide(tip: String) {
        bindingHolder.bindingOrNull?.guideLayout?.showAutoFillGuide(tip) {
            bindingHolder.bindingOrNull?.guideLayout?.clearGuide()
            editSegmentFragment.startAutoFill()
        }
    }

    private fun showCreateGuide() {
        isGuideRunning = false
        bindingHolder.bindingOrNull?.guideLayout?.showCreateGuide { startCreate() }
        SolrozoModule.settings.hasShownMVWorkGuide = true
    }

    /**
     * Once, when the line on screen has all its material and another follows.
     */
    private fun showNextSegmentGuide() {
        val settings = SolrozoModule.settings
        if (settings.hasShownMVWorkNextSegmentGuide || isGuideRunning || previewUtils.isLastSegment
            || previewUtils.checkSegment(previewUtils.currentSegmentIndex)) return
        bindingHolder.bindingOrNull?.guideLayout?.showNextSegmentGuide {
            presenter.selectSegment(previewUtils.currentSegmentIndex + 1)
        }
        settings.hasShownMVWorkNextSegmentGuide = true
    }

    /**
     * The score popup asks for the definition first when the server offers several.
     */
    private fun showScore(data: GetSongScoreResponse) {
        ScorePopup(this).apply {
            bindScore(data, presenter::getLyricText, { chooseDefinition(data) }) { index ->
                getViewModel().operationTabLiveData.value = MVPreviewOperationTab.Material
                presenter.selectSegment(index)
            }
        }.show()
    }

    private fun chooseDefinition(data: GetSongScoreResponse) {
        if (data.definition_list.size <= 1) {
            getViewModel().definition = data.definition_list.firstOrNull()?.type ?: 0
            openShare()
            return
        }
        val popup = DefinitionPopupView(this, data.is_vip, data.definition_list)
        popup.okButton.setOnClickListener {
            popup.dismiss()
            getViewModel().definition = data.definition_list.getOrNull(popup.selectedIndex)?.type ?: 0
            openShare()
        }
        popup.show()
    }

    private fun openShare() {
        val settings = SolrozoModule.settings
        if (settings.doNotShowCreateFinishTips) {
            presenter.openShareFragment()
            return
        }
        FinishTipsPopup(this, { doNotShow ->
            settings.doNotShowCreateFinishTips = doNotShow
            presenter.openShareFragment()
        }, { doNotShow ->
            settings.doNotShowCreateFinishTips = doNotShow
            ScreenRouter.openPage("main", "mine/bought_vip", JsonObject(mapOf("source" to JsonPrimitive("生成提示弹窗"))).toString())
        }).show()
    }

    /* loading states used by the template and fill steps */

    fun setTemplateLoading(loading: Boolean) {
        getViewModel().loading = loading
        val loadingView = bindingHolder.bindingOrNull?.circleLoadingView ?: return
        if (loading) loadingView.showAnimation() else loadingView.hideAnimation()
    }

    fun setRefilling(refilling: Boolean) {
        isRefilling = refilling
        setTemplateLoading(refilling)
    }

    fun dismissFragment() {
        hideLoading()
    }

    fun refreshFragmentState() {
        presenter.refreshPreviewState()
        editSegmentFragment.refreshSegments()
        chooseTemplateFragment.refreshStyleAdapter()
    }

    fun handleTemplateError(throwable: Throwable) {
        showError(throwable)
    }

    /* MaterialActionListener: the material list */

    override fun onMaterialMoved(fragment: MVEditSegmentMaterialFragment, segmentIndex: Int, fromIndex: Int, toIndex: Int): Boolean {
        return presenter.moveMaterial(segmentIndex, fromIndex, toIndex).also { moved ->
            if (moved) presenter.saveDraft(null)
        }
    }

    override fun onMaterialDeleted(fragment: MVEditSegmentMaterialFragment, segmentIndex: Int, position: Int) {
        presenter.deleteMaterial(segmentIndex, position)
        presenter.saveDraft(null)
        fragment.refreshSegments()
    }

    override fun onSegmentSelected(fragment: MVEditSegmentMaterialFragment, index: Int) {
        presenter.selectSegment(index)
    }

    override fun setSingleSentenceMode(singleSentenceMode: Boolean) {
        if (singleSentenceMode == presenter.isFreeStyleLyrics) return
        lifecycleScope.launch {
            presenter.updateFreeStyle(singleSentenceMode)
            presenter.saveDraft(null)
            refreshFragmentState()
        }
    }

    override fun onAutoFillRectChanged(bounds: Rect) {
        bindingHolder.bindingOrNull?.guideLayout?.autoFillButtonRect = bounds
        startGuide()
    }

    override fun onAutoFill(fragment: MVEditSegmentMaterialFragment, mode: AutoFillTextMode, segmentIndex: Int) {
        AutoFillPopup(this, mode, segmentIndex, isGuideRunning, { popup, tag ->
            popup.dismiss()
            lifecycleScope.launch {
                refillPreview()
                try {
                    presenter.autoFillSegment(popup.segmentIndex, tag)
                    presenter.saveDraft(null)
                } catch (e: Throwable) {
                    showError(e)
                } finally {
                    setRefilling(false)
                    refreshFragmentState()
                }
            }
        }, { popup, tag ->
            popup.dismiss()
            lifecycleScope.launch {
                refillPreview()
                presenter.autoFillAll(false, tag)
                AutoFillAllAction(presenter).execute()
                if (isGuideRunning) showCreateGuide()
            }
        }).show()
    }

    /* EditSegmentListener */

    override fun isSingleSentenceMode(fragment: MVEditSegmentMaterialFragment): Boolean = presenter.isFreeStyleLyrics

    override fun canSwitchToSingleSentence(fragment: MVEditSegmentMaterialFragment): Boolean = getViewModel().lyricsTexts.isNotEmpty()

    /* ChooseTemplateListener: the style tab */

    override fun onSwitchChanged(fragment: MVChooseTemplateFragment, isChecked: Boolean, type: MVTemplateType) {
        presenter.setTemplateHidden(isChecked, type)
        presenter.refreshPreviewState()
        presenter.saveDraft(null)
    }

    override fun onTemplateSelected(
        fragment: MVChooseTemplateFragment,
        rendererType: Int,
        template: GetRenderTemplateResponse,
        callback: (Throwable?) -> Unit
    ) {
        val isPlaying = getViewModel().enabled
        setTemplateLoading(true)
        lifecycleScope.launch {
            val templateConfig = template.toMVConfigTemplate()
            if (downloadTemplate(templateConfig) { setTemplateLoading(false); callback(it) }) {
                chooseTemplateApply(templateConfig, rendererType, callback, isPlaying)
            }
        }
    }

    /* VideoPlayer.PlayerCallback: the preview player */

    override fun onStarted(playerView: VideoPlayer) {
        getViewModel().enabled = true
    }

    override fun onPaused(playerView: VideoPlayer) {
    }

    override fun onStopped(playerView: VideoPlayer) {
    }

    override fun onProgress(playerView: VideoPlayer, position: Double, extra: Int) {
        bindingHolder.bindingOrNull?.previewPlayerControlView?.updateProgress(position)
        presenter.onFrameChanged(player.secondsToFrame(position))
    }

    override fun onBuffering(playerView: VideoPlayer) {
    }

    override fun onError(playerView: VideoPlayer) {
        presenter.handleRendererError(getViewModel().rendererError ?: RendererError(RendererErrorType.Unknown, null))
    }

    override fun onVideoSizeChanged(playerView: VideoPlayer, width: Int, height: Int, rotate: Int) {
    }

    /* 歌词改写或演唱者变化后重新生成歌曲 */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRenderSongChanged(event: GalleryPlaceholder) {
        presenter.onRenderSongChange()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVoiceSelected(event: VoiceSelectedEvent) {
        presenter.onRenderSongChange()
    }

    /* 歌词样式保存后刷新预览 */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLyricsStyleSaved(event: PreviewPlaceholder) {
        presenter.refreshPreviewState()
    }
}

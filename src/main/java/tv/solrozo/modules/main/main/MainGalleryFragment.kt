/*
 * Runs the gallery home screen: a VIP badge, the avatar, a create button, an auto-scrolling
 * background strip and a works list that may start with a draft row. EventBus events arrive from
 * onCreate until onDestroy, and most of them only set the view model's isRefreshing flag.
 * presenter.getCurrentState() is called when the view is built, when the fragment is shown again
 * and after a draft is cleared. The galleryState, mineData and rewriteState LiveData drive the
 * list, the badge and the create button. Opening and clearing a draft go through ScreenRouter
 * async actions, with loading shown until the callback returns.
 */
package tv.solrozo.modules.main.main

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.storage.DraftChangedEvent
import app.storage.PaySuccessEvent
import app.storage.WorkPublishEvent
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import tv.solrozo.components.account.LoginEvent
import tv.solrozo.components.account.LogoutEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.R
import tv.solrozo.base.jsonFormat
import tv.solrozo.base.screen.EmptyActionResult
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.FragmentBehavior
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.ui.video.player.ItemDeletePolicy
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerArguments
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerFragment
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.components.work.MyWorkManager
import tv.solrozo.components.work.WorkDeleteEvent
import tv.solrozo.components.work.WorkOnTopEvent
import tv.solrozo.components.work.WorkRecoverSuccessEvent
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.modules.main.R as MainR
import tv.solrozo.modules.main.buy.BuyVipArguments
import tv.solrozo.modules.main.buy.BuyVipFragment
import tv.solrozo.modules.main.components.ui.UserVideo
import tv.solrozo.modules.main.databinding.MainGalleryFragmentBinding
import tv.solrozo.modules.main.mine.MySingleWorkFragment
import tv.solrozo.modules.main.mine.MyWork
import tv.solrozo.modules.main.setting.SettingFragment
import java.text.SimpleDateFormat
import tv.solrozo.libraries.utils.onClick

class MainGalleryFragment : NoneArgumentsScreenFragment<MainGalleryViewModel, MainGalleryPresenter>(), FragmentBehavior, ItemDeletePolicy {
    /**
     * The pattern gives a four-digit year, month and day joined by dots, in the default locale and
     * time zone. It is only read from refreshVipInfo, which runs on the main thread.
     */
    val dateFormat = SimpleDateFormat("yyyy.MM.dd")
    val bindingHolder = ViewBindingHolder<MainGalleryFragmentBinding>(this)
    /**
     * The adapter is a field, so it outlives each view; onDestroyView detaches it from the old
     * RecyclerView.
     */
    val workAdapter = GalleryWorkAdapter(this)
    val bgAdapter = BgAdapter()

    /**
     * A past expiry, including the 0 fallback from refreshVipInfo, gives a negative delta and so
     * takes the days branch with a zero or negative count.
     */
    private fun formatExpireText(expireTime: Long): String {
        val delta = expireTime - System.currentTimeMillis()
        // The threshold is 15 days in milliseconds. The day count uses integer division, so 36
        // hours left shows as 1 day.
        return if (delta <= 15 * 24 * 3600 * 1000L) {
            "还有${(delta / (24 * 3600 * 1000))}天到期"
        } else {
            "至${dateFormat.format(expireTime)}"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts until onDestroy, so events can arrive while no view exists. Handlers
        // that touch the binding must check isBound first.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        // The adapter is detached before super, while the binding is still reachable, so the
        // long-lived adapter no longer points at the destroyed RecyclerView.
        bindingHolder.binding.rvWork.adapter = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDraftUpdateEvent(event: DraftChangedEvent) {
        // 草稿更新时刷新作品列表
        getViewModel().isRefreshing = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        getViewModel().isRefreshing = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // The refresh flag is set even when no view exists. The badge and avatar are reset only
        // when the binding is bound.
        getViewModel().isRefreshing = true
        if (!bindingHolder.isBound) {
            return
        }
        refreshVipInfo()
        // The request for the avatar view is cleared before the drawable is nulled, so a load
        // still in progress cannot set the old avatar again.
        getRequestManager().clear(bindingHolder.binding.ivAvatar)
        bindingHolder.binding.ivAvatar.setImageDrawable(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: PaySuccessEvent) {
        // The new data reaches the mineData observer, which redraws the VIP badge and the avatar.
        presenter.requestMineData()
    }

    override fun onStart() {
        super.onStart()
        // Both requests repeat on every start, so VIP status and rewrite state catch up after
        // other screens change them.
        presenter.requestMineData()
        presenter.requestRewriteState()
        if (bindingHolder.isBound) {
            // The post defers the scroll until layout has run. The strip jumps back to the first
            // item and then smooth-scrolls toward a far end position, which keeps it moving until
            // onStop stops it.
            bindingHolder.binding.rvScrollBg.post {
                bindingHolder.binding.rvScrollBg.scrollToPosition(0)
                bindingHolder.binding.rvScrollBg.smoothScrollToPosition(Int.MAX_VALUE)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (bindingHolder.isBound) {
            bindingHolder.binding.rvScrollBg.stopScroll()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A screen under another keeps its view, so a refresh that an event asked for meanwhile
        // runs when it shows again.
        if (!hidden) {
            presenter.getCurrentState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkDeleteEvent(event: WorkDeleteEvent) {
        // 作品删除时需要刷新作品列表
        getViewModel().isRefreshing = true
    }

    override fun canDelete(position: Int): Boolean {
        // With no gallery state yet, or a position outside the works list, deletion is refused
        // rather than guessed.
        val state = getViewModel().galleryState.value ?: return false
        // The position here indexes state.works directly, without the draft offset used in
        // openWork.
        val work = state.works.getOrNull(position) ?: return false
        // Deletion is allowed only when MyWorkManager's cache for key 0 reports the video as
        // hidden, given its id and deleted flag.
        return MyWorkManager.getCache(0).isHidden(work.video.id, work.video.deleted)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkOnTopEvent(event: WorkOnTopEvent) {
        // 作品置顶时需要刷新作品列表
        getViewModel().isRefreshing = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkPublishEvent(event: WorkPublishEvent) {
        // The draft is cleared in place on the current state, without posting a new value. The
        // list keeps its draft row until the next state is emitted.
        getViewModel().galleryState.value?.apply {
            draft = null
        }
        if (!event.hasRecordings) {
            // 未发布时刷新列表
            getViewModel().isRefreshing = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkRecoverSuccessEvent(event: WorkRecoverSuccessEvent) {
        // 作品恢复时，需要刷新列表
        getViewModel().isRefreshing = true
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be set first, because refreshVipInfo and every later step in this block
        // read it.
        bindingHolder.set(MainGalleryFragmentBinding.inflate(layoutInflater, container, false))
        bindingHolder.binding.also { binding ->
            refreshVipInfo()
            binding.rvScrollBg.apply {
                layoutManager = ScrollLinearLayoutManager(requireContext())
                adapter = bgAdapter
            }
            binding.ivSetting.onClick {
                // 如果未登录
                if (!AccountManager.isLoggedIn()) {
                    // After phone verification only the badge is redrawn. The user must tap again
                    // to reach settings.
                    screenNavigator?.transitionGate?.verifyPhone {
                        this.refreshVipInfo()
                    }
                    return@onClick
                }
                screenNavigator?.openWithArguments(SettingFragment::class.java)
            }
            binding.vipButton.onClick {
                if (!AccountManager.isLoggedIn()) {
                    screenNavigator?.transitionGate?.verifyPhone {
                        this.refreshVipInfo()
                    }
                    return@onClick
                }
                // The user counts as not a VIP only when both flags are false or the account data
                // is missing. BuyVipArguments then gets tabIndex = 1, otherwise 0.
                val isNotVip = !(AccountManager.accountData?.isSvip() ?: false) && !(AccountManager.accountData?.isVip() ?: false)
                screenNavigator?.openWithArguments(
                    BuyVipFragment::class.java, BuyVipArguments(
                        source = "首页",
                        tabIndex = if (isNotVip) 1 else 0,
                    )
                )
            }
            binding.ivSlogon.setImageResource(MainR.drawable.gallery_slogon)
            binding.layoutCreate.onClick {
                // 如果未登录
                if (!AccountManager.isLoggedIn()) {
                    screenNavigator?.transitionGate?.verifyPhone {
                        this.refreshVipInfo()
                    }
                    return@onClick
                }
                // Only the NONE state starts a new album. WRITEING, DONE, any other state and a
                // null value all open the existing draft.
                if (getViewModel().rewriteState.value == RewriteState.NONE) {
                    ScreenRouter.openPage("solrozo", "gallery/choose_material")
                    StatUtils.logEvent("gallery_create")
                } else {
                    openDraft()
                }
            }
            // The position is an adapter index that counts the draft row. openWork converts it to
            // a works index.
            workAdapter.setOnItemClickListener { _, _, position ->
                val work = workAdapter.getItem(position) ?: return@setOnItemClickListener
                openWork(work, position)
            }
            workAdapter.addOnItemChildClickListener(MainR.id.draft_delete_image_view) { _, _, _ ->
                showDraftDeleteDialog()
            }
            // Items are first submitted by the galleryState observer below, which is registered
            // after this adapter is attached.
            binding.rvWork.adapter = workAdapter
            AccountManager.accountData?.let {
                getRequestManager().load(it.icon).circleCrop().into(binding.ivAvatar)
            }
        }
        // With 3 works and a draft, the adapter gets 4 items, and the draft is at index 0.
        getViewModel().galleryState.observe(viewLifecycleOwner) { state ->
            val list = state.works.map(MyWork::toUserVideo)
                .toMutableList<UserVideo>()
                .apply {
                    // 草稿放在列表首位
                    state.draft?.let { add(0, it.toVideoItem()) }
                }
            workAdapter.submitList(list)
        }
        getViewModel().mineData.observe(viewLifecycleOwner) {
            refreshVipInfo()
            // The avatar here comes from the fetched mine data, while the setup above used
            // AccountManager's cached account.
            it.accountData?.let {
                getRequestManager().load(it.icon).circleCrop().into(bindingHolder.binding.ivAvatar)
            }
        }
        getViewModel().rewriteState.observe(viewLifecycleOwner) {
            updateCreateButton(it)
        }
        // The call comes after all observers are registered, so the state it produces reaches
        // them.
        presenter.getCurrentState()
        return bindingHolder.binding.root
    }

    /**
     * The binding must be bound, and onLogoutEvent checks this before calling. No account, or
     * neither flag set, shows the open-membership text at 16dp. SVIP takes precedence over VIP,
     * and both show the remaining time at 14dp.
     */
    private fun refreshVipInfo() {
        val accountData = AccountManager.accountData
        if (accountData == null || (!accountData.isVip() && !accountData.isSvip())) {
            bindingHolder.binding.imageVip.setImageResource(MainR.drawable.main_front_icon_vip)
            bindingHolder.binding.textVip.text = "开通"
            bindingHolder.binding.textVip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        } else {
            bindingHolder.binding.textVip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            if (accountData.isSvip()) {
                bindingHolder.binding.imageVip.setImageResource(MainR.drawable.main_front_icon_svip)
                bindingHolder.binding.textVip.text = formatExpireText(accountData.svip_expire_time ?: 0L)
            } else if (accountData.isVip()) {
                bindingHolder.binding.imageVip.setImageResource(MainR.drawable.main_front_icon_vip)
                bindingHolder.binding.textVip.text = formatExpireText(accountData.vip_expire_time ?: 0L)
            }
        }
    }

    /**
     * Any state outside the three handled ones leaves the icon and text as they were.
     */
    fun updateCreateButton(state: RewriteState) {
        when (state) {
            RewriteState.NONE -> {
                bindingHolder.binding.iconCreate.visibility = View.VISIBLE
                bindingHolder.binding.tvCreate.text = "创建新影集"
            }

            RewriteState.WRITEING -> {
                bindingHolder.binding.iconCreate.visibility = View.GONE
                bindingHolder.binding.tvCreate.text = "正在改写歌词，请稍后"
            }

            RewriteState.DONE -> {
                bindingHolder.binding.iconCreate.visibility = View.GONE
                bindingHolder.binding.tvCreate.text = "歌词已写好，请继续编辑"
            }

            else -> {
            }
        }
    }

    /**
     * The incoming position includes the draft row when one exists. With a draft present, tapping
     * adapter index 2 opens works index 1. Without a draft, the index is passed on unchanged.
     */
    fun openWork(work: UserVideo, position: Int) {
        if (work.isDraft()) {
            // 打开草稿
            openDraft()
        } else {
            val state = getViewModel().galleryState.value
            // 列表首项为草稿时，作品下标需减一
            val position = (state?.draft?.let { position - 1 } ?: position)

            // The pager receives the class names it uses to find its data and item screens, plus
            // the start index. The callback makes this fragment its ItemDeletePolicy, so canDelete
            // decides which items may be deleted.
            screenNavigator?.openWithArguments(
                VideoPlayerViewPagerFragment::class.java,
                VideoPlayerViewPagerArguments(
                    MainGalleryFragment::class.java.name,
                    MainGalleryScopedData::class.java.name,
                    MySingleWorkFragment::class.java.name,
                    position,
                ),
            ) { (it as VideoPlayerViewPagerFragment).setItemDeletePolicy(this@MainGalleryFragment) }
        }
    }

    /**
     * The draft must carry a localId, which is sent to the open action as OpenDraftData.
     */
    fun openDraft() {
        // Loading is shown after the null checks, so a missing draft or localId returns without it.
        val draft = getViewModel().galleryState.value?.draft ?: return
        val localId = draft.localId ?: return
        showLoading()
        val model: BaseModel = OpenDraftData(localId)
        val module = BaseApplication.instance.findModule("solrozo")
        // With no module, nothing opens, and loading is only hidden again.
        if (module == null) {
            getViewModel().viewModelScope.launch {
                hideLoading()
            }
        } else {
            // The response is decoded only for its format. Decode errors are swallowed, and
            // loading is hidden whatever the response is, null included.
            ScreenRouter.doAsyncAction(module.buildPageUrl("create/draft/open"), model.toJsonString(), false, false, false) { response ->
                if (response != null) {
                    // 解析操作结果，结果未使用
                    try {
                        jsonFormat.decodeFromString(EmptyActionResult.serializer().nullable, response)
                    } catch (e: Throwable) {
                    }
                }
                getViewModel().viewModelScope.launch {
                    hideLoading()
                }
            }
        }
    }

    fun showDraftDeleteDialog() {
        // The dialog is built from this fragment, not from an Activity context.
        val context = this
        AlertDialog.Builder(context).apply {
            setTitle("温馨提示")
            setCancelable(true)
            setMessage("您确定要删除该草稿")
            setPositiveText("删除")
            setNegativeText("取消")
            setOnPositiveClick {
                it.dismiss()
                // The dialog is dismissed before clearDraft shows its own loading.
                clearDraft()
            }
            setOnNegativeClick {
                it.dismiss()
            }
        }.create().show()
    }

    fun clearDraft() {
        // Both branches end the same way. They remove the RewriteDraftId key, post NONE so the
        // create button resets, hide loading and then ask for a refresh.
        showLoading()
        val model: BaseModel = EmptyModel()
        val module = BaseApplication.instance.findModule("solrozo")
        if (module == null) {
            MMKV.defaultMMKV().removeValueForKey("RewriteDraftId")
            // postValue is used because the same steps also run in the async callback, which may
            // arrive off the main thread.
            getViewModel().rewriteState.postValue(RewriteState.NONE)
            getViewModel().viewModelScope.launch {
                hideLoading()
                // bindingOrNull skips the refresh when the view is already gone. A later
                // getCurrentState, on view creation or when the fragment is shown again, then
                // picks it up.
                bindingHolder.bindingOrNull?.root?.post {
                    getViewModel().isRefreshing = true
                    presenter.getCurrentState()
                }
            }
        } else {
            ScreenRouter.doAsyncAction(module.buildPageUrl("create/draft/clear"), model.toJsonString(), false, false, false) { response ->
                if (response != null) {
                    // 解析操作结果，结果未使用
                    try {
                        jsonFormat.decodeFromString(EmptyActionResult.serializer().nullable, response)
                    } catch (e: Throwable) {
                    }
                }
                // The key and state are reset even when the action response is null or fails to
                // decode.
                MMKV.defaultMMKV().removeValueForKey("RewriteDraftId")
                getViewModel().rewriteState.postValue(RewriteState.NONE)
                getViewModel().viewModelScope.launch {
                    hideLoading()
                    bindingHolder.bindingOrNull?.root?.post {
                        getViewModel().isRefreshing = true
                        presenter.getCurrentState()
                    }
                }
            }
        }
    }
}

/*
 * Shows the current user's personal center: coin, flower and diamond balances, VIP or SVIP card,
 * level progress, medals and upgrade tasks, all read from the view model's personalInfo and
 * taskInfo LiveData. onCreateContentView wires listeners and list layouts, draws any cached data,
 * then asks the presenter for fresh data and observes the LiveData so each emission re-runs
 * refreshPersonalInfoUI or refreshUpgradeTasksUI. EventBus handlers set the view model's
 * infoRefreshNeeded flag and, for task and medal events, request a reload right away. Clicks
 * either open other screens through screenNavigator or ask the presenter to show help dialogs,
 * which come back through definitionEvent and gradeEvent.
 */
package tv.solrozo.modules.main.mine.personalcenter

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.PaySuccessEvent
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.launch
import tv.solrozo.libraries.utils.DisplayUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.R
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.ui.h5.RefreshTask
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.components.utils.formatCount
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.buy.BuyDiamondSuccessEvent
import tv.solrozo.modules.main.buy.BuyFlowerSuccessEvent
import tv.solrozo.modules.main.components.popup.CancelMedalEvent
import tv.solrozo.modules.main.components.popup.MedalInfo
import tv.solrozo.modules.main.components.popup.SetMedalEvent
import tv.solrozo.modules.main.components.popup.ShowMedalDialog
import tv.solrozo.modules.main.databinding.MainMinePersonalCenterFragmentBinding
import tv.solrozo.modules.main.setting.EditMyInfoFragment
import app.personalcenter.GradeDocDialog
import app.personalcenter.TaskDocDialog
import tv.solrozo.libraries.utils.setRoundedCorners

class PersonalCenterFragment : BaseScreenFragment<PersonalCenterArguments, PersonalCenterViewModel, PersonalCenterPresenter>() {
    private val viewBinding = ViewBindingHolder<MainMinePersonalCenterFragmentBinding>(this)

    /**
     * Holds the medal last passed to onMedalClick.
     */
    private var medalInfo: PersonalResponseMedalInfo? = null

    override fun isFullscreen(): Boolean {
        return true
    }

    // (the decompiled isDefaultLoadingEnabled() hook has no counterpart in BaseScreenFragment)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans onCreate to onDestroy rather than the view lifecycle, so events that
        // arrive while the view is gone still set flags or trigger presenter requests; UI changes
        // only reach the screen through LiveData observers tied to viewLifecycleOwner.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding.set(MainMinePersonalCenterFragmentBinding.inflate(inflater, container, false))

        viewBinding.binding.closeImageView.setOnClickListener { onCloseClicked(it) }
        viewBinding.binding.personalCenterScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->  onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY) })
        viewBinding.binding.editButton.setOnClickListener { onEditClicked(it) }
        viewBinding.binding.honorDetailTextView.setOnClickListener { onHonorDetailClicked(it) }
        viewBinding.binding.definitionQuestionImageView.setOnClickListener { onDefinitionQuestionClicked(it) }
        viewBinding.binding.updateTaskQuestionImageView.setOnClickListener { onUpdateTaskQuestionClicked(it) }

        // One 10dp value is shared by both task lists and is used as a top offset on every row,
        // the first included.
        var spacing = DisplayUtils.dpToPx(requireContext(), 10f)
        viewBinding.binding.gainGiftRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        viewBinding.binding.gainGiftRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.top = spacing
            }
        })
        viewBinding.binding.updateTaskRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        viewBinding.binding.updateTaskRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.top = spacing
            }
        })

        // Corner radii are in dp converted to pixels: 16dp for the buy button and 24.5dp for the
        // renew button.
        setRoundedCorners(viewBinding.binding.buyVipButton, DisplayUtils.dpToPx(requireContext(), 16f))
        setRoundedCorners(viewBinding.binding.renewButton, DisplayUtils.dpToPx(requireContext(), 24.5f))

        viewBinding.binding.buyVipButton.setOnClickListener { onBuyVipClicked(it) }
        viewBinding.binding.renewButton.setOnClickListener { onRenewClicked(it) }

        viewBinding.binding.coinDetailButton.setOnClickListener { onCoinDetailClicked(it) }
        viewBinding.binding.flowerDetailButton.setOnClickListener { onFlowerDetailClicked(it) }
        viewBinding.binding.diamondDetailButton.setOnClickListener { onDiamondDetailClicked(it) }

        // Drawing the cached value first shows known data at once; the observer below also
        // receives the current value when the view starts, so the same data may be drawn twice.
        getViewModel().personalInfo.value?.let {
            refreshPersonalInfoUI(it)
        }

        // The presenter decides whether a network request is needed; infoRefreshNeeded, set by the
        // event handlers below, is the view model state this call is named after.
        presenter.requestPersonalInfoIfNecessary()

        getViewModel().personalInfo.observe(viewLifecycleOwner, Observer {
            refreshPersonalInfoUI(it)
        })

        getViewModel().taskInfo.observe(viewLifecycleOwner, Observer {
            refreshUpgradeTasksUI(it)
        })

        // Both help dialogs are driven by view model events that the presenter fills after
        // showDefinitionDialog or showGradeDialog; definitionEvent opens GradeDocDialog and
        // gradeEvent opens TaskDocDialog.
        getViewModel().definitionEvent.observe(viewLifecycleOwner, Observer {
            GradeDocDialog(this, it).show()
        })

        getViewModel().gradeEvent.observe(viewLifecycleOwner, Observer {
            TaskDocDialog(this, it).show()
        })

        // Task info is requested only when none is cached; otherwise the cached value is drawn
        // directly.
        getViewModel().taskInfo.value?.let {
            refreshUpgradeTasksUI(it)
        } ?: presenter.requestTaskInfo()

        return viewBinding.binding.root
    }

    private fun onCloseClicked(view: View) {
        // Does nothing when screenNavigator is null.
        screenNavigator?.pop()
    }

    /**
     * Fades the navigation bar from transparent to opaque white over the first 300 pixels of
     * scroll. Example: scrollY 150 gives ratio 0.5 and alpha (0.5 * 255).toInt() = 127; scrollY
     * 450 clamps to 1.0 and alpha 255; a negative overscroll value clamps to 0.
     */
    private fun onScrollChanged(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        var ratio = scrollY / 300.0
        try {
            var alpha = ratio.coerceAtMost(1.0).coerceAtLeast(0.0)
            var color = ColorUtils.setAlphaComponent(Color.parseColor("#FFFFFF"), (alpha * 255).toInt())
            viewBinding.binding.personalCenterNavigatorBar.setBackgroundColor(color)
        } catch (exception: Exception) {

        }

    }

    private fun onEditClicked(view: View) {
        screenNavigator?.openWithArguments(EditMyInfoFragment::class.java)
    }

    private fun onHonorDetailClicked(view: View) {
        // Passes the userId from this screen's own arguments, so the honor page shows the same
        // user.
        screenNavigator?.openWithArguments(UserHonorDetailFragment::class.java, UserHonorDetailArguments(getViewModel().arguments.userId))
    }

    private fun onDefinitionQuestionClicked(view: View) {
        presenter.showDefinitionDialog()
    }

    private fun onUpdateTaskQuestionClicked(view: View) {
        presenter.showGradeDialog()
    }

    private fun onBuyVipClicked(view: View) {
        openMemberPage()
    }

    private fun onRenewClicked(view: View) {
        openMemberPage()
    }

    private fun onCoinDetailClicked(view: View) {
        // The red dot is rebuilt from this flag only in refreshPersonalInfoUI, so it stays on
        // screen until the next refresh. Navigation happens only when personalInfo and its coin
        // entry are present.
        getViewModel().coinUnread = false
        getViewModel().personalInfo.value?.coin?.let {
            screenNavigator?.openWithArguments(MyCoinFragment::class.java, MyCoinArguments(it))
        }
    }

    private fun onFlowerDetailClicked(view: View) {
        getViewModel().flowerUnread = false
        getViewModel().personalInfo.value?.flower?.let {
            screenNavigator?.openWithArguments(MyFlowerFragment::class.java, MyFlowerArguments(it))
        }
    }

    private fun onDiamondDetailClicked(view: View) {
        // Unlike coins and flowers, there is no unread flag for diamonds to clear.
        getViewModel().personalInfo.value?.diamond?.let {
            screenNavigator?.openWithArguments(MyDiamondFragment::class.java, MyDiamondArguments(it))
        }
    }

    private fun openMemberPage() {
        // Passes 1 when vip_card.buy_member_type equals "vip" and 0 otherwise, including when
        // personalInfo or vip_card is null; the buy and renew buttons both come here.
        var type = if (getViewModel().personalInfo.value?.vip_card?.buy_member_type == "vip") 1 else 0
        UserInfoManager.onFollowEntry(screenNavigator, "个人中心", type)
    }

    private fun refreshPersonalInfoUI(data: PersonalResponse) {
        // A null or empty medal_url hides the worn medal badge instead of loading a placeholder.
        if (data.medal_url?.isNotEmpty() == true) {
            viewBinding.binding.showMedalImageView.visibility = View.VISIBLE
            getRequestManager().load(data.medal_url).placeholder(R.drawable.components_default_icon).into(viewBinding.binding.showMedalImageView)
        } else {
            viewBinding.binding.showMedalImageView.visibility = View.GONE
        }

        viewBinding.binding.coinCountTextView.text = data.coin.amount.toString()
        viewBinding.binding.flowerCountTextView.text = data.flower.amount.toString()
        viewBinding.binding.diamondCountTextView.text = data.diamond.amount.toString()
        viewBinding.binding.coinDotView.visibility = if (getViewModel().coinUnread) View.VISIBLE else View.GONE
        viewBinding.binding.flowerDotView.visibility = if (getViewModel().flowerUnread) View.VISIBLE else View.GONE

        // The expiry banner appears only for a positive expireAmount, and its text embeds that
        // count.
        if (data.flower.expireAmount > 0) {
            viewBinding.binding.flowerExpireContainer.visibility = View.VISIBLE
            viewBinding.binding.flowerExpireTipTextView.text = "${data.flower.expireAmount.toString()}朵鲜花明日过期，赶紧去送花吧~"
        } else {
            viewBinding.binding.flowerExpireContainer.visibility = View.GONE
        }

        // The card branch is taken when either flag is set; if both are set, the SVIP background
        // wins while the VIP and SVIP rows below are each shown by their own flag.
        if (data.is_vip || data.is_svip) {
            viewBinding.binding.buyVipContainer.visibility = View.GONE
            viewBinding.binding.cardVipContainer.visibility = View.VISIBLE
            viewBinding.binding.highDefinitionBuildTimesTitleTextView.text = "超清生成："
            if (data.is_svip) {
                viewBinding.binding.cardVipContainer.setBackgroundResource(tv.solrozo.modules.main.R.drawable.main_mine_personal_center_svip_card_shape)
            } else {
                viewBinding.binding.cardVipContainer.setBackgroundResource(tv.solrozo.modules.main.R.drawable.main_mine_personal_center_vip_card_shape)
            }

            // The SVIP banner is hidden in review mode even for SVIP users, yet its image is still
            // loaded below whatever its visibility.
            viewBinding.binding.cardSvipInfoImageBanner.visibility =
                if (data.is_svip && !ConfigManager.baseConfig.is_review_mode) View.VISIBLE else View.GONE

            getRequestManager().load(data.vip_card?.banner_url).into(viewBinding.binding.cardSvipInfoImageBanner)

            viewBinding.binding.vipImageView.visibility = if (data.is_vip) View.VISIBLE else View.GONE
            viewBinding.binding.vipTimeTextView.visibility = if (data.is_vip) View.VISIBLE else View.GONE
            viewBinding.binding.svipImageView.visibility = if (data.is_svip) View.VISIBLE else View.GONE
            viewBinding.binding.svipTimeTextView.visibility = if (data.is_svip) View.VISIBLE else View.GONE

            data.vip_card?.button_text?.let {
                viewBinding.binding.renewButton.text = it
            }
            // The renew button is shown only when member_status is exactly 2; a null vip_card
            // hides it.
            viewBinding.binding.renewButton.visibility = if (data.vip_card?.member_status == 2) View.VISIBLE else View.GONE
            data.vip_card?.let {
                viewBinding.binding.vipTimeTextView.text = it.expire_date
                viewBinding.binding.svipTimeTextView.text = it.svip_expire_date

                val cardLayoutParams = (viewBinding.binding.cardVipInfoImageView.layoutParams as? ConstraintLayout.LayoutParams)
                if (cardLayoutParams != null) {
                    // The ratio string is rebuilt from image_scale on every refresh; for example
                    // image_scale 2 gives "w,1:2". The params are assigned back so the view relays
                    // out with the new ratio.
                    cardLayoutParams.dimensionRatio = "w,1:${it.image_scale}"
                    viewBinding.binding.cardVipInfoImageView.layoutParams = cardLayoutParams
                }

                getRequestManager().load(it.background_url).into(viewBinding.binding.cardVipInfoImageView)
            }
        } else {
            viewBinding.binding.buyVipContainer.visibility = View.VISIBLE
            viewBinding.binding.cardVipContainer.visibility = View.GONE
            viewBinding.binding.highDefinitionBuildTimesTitleTextView.text = "高清生成："
        }

        // Example: title "Star" and grade 3 give "Star Lv.3".
        viewBinding.binding.userLevelTextView.text = "${data.title} Lv.${data.grade}"
        viewBinding.binding.limitExpTextView.text = data.limit_exp_text
        viewBinding.binding.updateNextLevelProgressTextView.text = "${data.gain_exp.toString()}/${data.next_level_exp}"
        viewBinding.binding.updateNextLevelTextView.text = data.next_level_text
        viewBinding.binding.definitionPercentTextView.text = data.definition
        viewBinding.binding.highDefinitionBuildTimesTextView.text = "${formatCount(data.hd_renderer)}次"
        viewBinding.binding.giftTextView.text = data.skip_text

        if (data.medal_list.isNotEmpty()) {
            viewBinding.binding.honorContainer.visibility = View.VISIBLE
            // A new four-column grid layout manager is set on each refresh, and the adapter is
            // replaced with one built from the latest medal_list.
            viewBinding.binding.gainMedalRecyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
            var spacing = DisplayUtils.dpToPx(requireContext(), 3.5f)
            // refreshes run repeatedly; add the spacing decoration only once
            if (viewBinding.binding.gainMedalRecyclerView.itemDecorationCount == 0) {
                viewBinding.binding.gainMedalRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        // 3.5dp on both sides puts 7dp between neighbouring medals and 3.5dp at
                        // the outer edges.
                        outRect.right = spacing
                        outRect.left = spacing
                    }
                })
            }
            viewBinding.binding.gainMedalRecyclerView.adapter = GainMedalAdapter(this, data.medal_list)
        } else {
            viewBinding.binding.honorContainer.visibility = View.GONE
        }

        (viewBinding.binding.updateNextLevelProgressView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // The bar's width is the fraction of the parent given by gain_exp over next_level_exp.
            // Example: 30 and 120 give 0.25. A next_level_exp of zero or less gives 0 and so
            // avoids dividing by zero.
            it.matchConstraintPercentWidth = if (data.next_level_exp <= 0) 0.0f else data.gain_exp.toFloat() / data.next_level_exp
            viewBinding.binding.updateNextLevelProgressView.layoutParams = it
        }
    }

    /**
     * Each list is shown only when non-empty; both use TaskAdapter with this fragment, whose
     * onItemClick handles button taps.
     */
    private fun refreshUpgradeTasksUI(upgradeTaskInfo: UpgradeTaskResponse) {
        if (upgradeTaskInfo.completed.isNotEmpty()) {
            viewBinding.binding.gainGiftContainer.visibility = View.VISIBLE
            viewBinding.binding.gainGiftRecyclerView.adapter = TaskAdapter(this, upgradeTaskInfo.completed)
        } else {
            viewBinding.binding.gainGiftContainer.visibility = View.GONE
        }

        if (upgradeTaskInfo.task.isNotEmpty()) {
            viewBinding.binding.updateTaskContainer.visibility = View.VISIBLE
            viewBinding.binding.updateTaskRecyclerView.adapter = TaskAdapter(this, upgradeTaskInfo.task)
        } else {
            viewBinding.binding.updateTaskContainer.visibility = View.GONE
        }
    }

    /**
     * TaskAdapter instances are given this fragment and route a task button tap here. Android's
     * Base64.decode throws IllegalArgumentException on malformed input, and nothing here catches
     * it.
     */
    fun onItemClick(button: TaskModelButton) {
        // base64 解析成字符串
        var decodeScheme = String(Base64.decode(button.scheme, Base64.DEFAULT), StandardCharsets.UTF_8)
        // doCommand reports whether loading should be shown; launching in viewModelScope runs
        // showLoading or hideLoading on the main dispatcher whatever thread the callback comes
        // from.
        ScreenRouter.doCommand(decodeScheme) { isShowLoading: Boolean ->
            getViewModel().viewModelScope.launch {
                if (isShowLoading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
    }

    fun onMedalClick(medalInfo: PersonalResponseMedalInfo) {
        this.medalInfo = medalInfo
        // Copies each field of the response medal into the dialog's own MedalInfo type; setting or
        // cancelling a medal in the dialog comes back as SetMedalEvent or CancelMedalEvent.
        val dialog = ShowMedalDialog(this, MedalInfo(medalInfo.id, medalInfo.type, medalInfo.name, medalInfo.desc, medalInfo.medal_url, medalInfo.obtain_medal_url, medalInfo.is_have, medalInfo.scheme, medalInfo.delay_duration, medalInfo.is_wear))
        dialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshTask(event: RefreshTask) {
        // Task info is requested unconditionally, while personal info goes through the flag so the
        // presenter's "if necessary" check sees it set.
        presenter.requestTaskInfo()
        getViewModel().infoRefreshNeeded = true
        presenter.requestPersonalInfoIfNecessary()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelMedalEvent(event: CancelMedalEvent) {
        // The flag is set before the request so the request made right after it sees the flag set.
        getViewModel().infoRefreshNeeded = true
        presenter.requestPersonalInfoIfNecessary()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetMedalEvent(event: SetMedalEvent) {
        getViewModel().infoRefreshNeeded = true
        presenter.requestPersonalInfoIfNecessary()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWithDrawSuccessEvent(event: WithdrawSuccessEvent) {
        // Only marks the data stale; no request is made here, so the balances reload on a later
        // requestPersonalInfoIfNecessary call, such as the one in onCreateContentView.
        getViewModel().infoRefreshNeeded = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: PaySuccessEvent) {
        // As with withdrawals, a payment only marks personal info stale for the next
        // requestPersonalInfoIfNecessary call.
        getViewModel().infoRefreshNeeded = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyFlowerSuccessEvent(event: BuyFlowerSuccessEvent) {
        // Flower purchases change the flower balance, so the data is marked stale for the next
        // request.
        getViewModel().infoRefreshNeeded = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyDiamondSuccessEvent(event: BuyDiamondSuccessEvent) {
        // Diamond purchases likewise only mark the data stale without requesting it.
        getViewModel().infoRefreshNeeded = true
    }
}

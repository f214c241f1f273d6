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
import navigation.goBack
import uikit.DisplayUtils
import uikit.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import dialogs.DefinitionDialog
import dialogs.GradeDialog
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.R
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.ui.h5.RefreshTask
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.components.utils.formatCount
import tv.solrozo.components.utils.requestManager
import tv.solrozo.modules.main.buy.BuyDiamondSuccessEvent
import tv.solrozo.modules.main.buy.BuyFlowerSuccessEvent
import tv.solrozo.modules.main.components.popup.CancelMedalEvent
import tv.solrozo.modules.main.components.popup.MedalInfo
import tv.solrozo.modules.main.components.popup.SetMedalEvent
import tv.solrozo.modules.main.components.popup.ShowMedalDialog
import tv.solrozo.modules.main.databinding.MainMinePersonalCenterFragmentBinding
import tv.solrozo.modules.main.setting.EditMyInfoFragment

/**
 * Personal center screen. It shows the balances, the membership card, the level progress, medals
 * and upgrade tasks. It also listens on EventBus for events that make the shown data stale.
 */
class PersonalCenterFragment : BaseScreenFragment<PersonalCenterArguments, PersonalCenterViewModel, PersonalCenterPresenter>() {
    private val viewBinding = ViewBindingHolder<MainMinePersonalCenterFragmentBinding>(this)

    private var medalInfo: PersonalResponseMedalInfo? = null

    override fun isStatusBarTransparent(): Boolean {
        return true
    }

    override fun isDefaultLoadingEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription lives from onCreate to onDestroy, not with the view. Events that arrive
        // while the view is torn down still set infoRefreshNeeded, and the next view creation then
        // reloads.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding.set(MainMinePersonalCenterFragmentBinding.inflate(inflater, container, false))

        viewBinding.get().closeImageView.setOnClickListener { onCloseClicked(it) }
        viewBinding.get().personalCenterScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->  onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY) })
        viewBinding.get().editButton.setOnClickListener { onEditClicked(it) }
        viewBinding.get().honorDetailTextView.setOnClickListener { onHonorDetailClicked(it) }
        viewBinding.get().definitionQuestionImageView.setOnClickListener { onDefinitionQuestionClicked(it) }
        viewBinding.get().updateTaskQuestionImageView.setOnClickListener { onUpdateTaskQuestionClicked(it) }

        // Each task row gets a 10 dp gap above it, including the first row.
        var spacing = DisplayUtils.dp2px(requireContext(), 10f)
        viewBinding.get().gainGiftRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        viewBinding.get().gainGiftRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.top = spacing
            }
        })
        viewBinding.get().updateTaskRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        viewBinding.get().updateTaskRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.top = spacing
            }
        })

        ViewUtils.setCornerRadius(viewBinding.get().buyVipButton, DisplayUtils.dp2px(requireContext(), 16f))
        ViewUtils.setCornerRadius(viewBinding.get().renewButton, DisplayUtils.dp2px(requireContext(), 24.5f))

        viewBinding.get().buyVipButton.setOnClickListener { onBuyVipClicked(it) }
        viewBinding.get().renewButton.setOnClickListener { onRenewClicked(it) }

        viewBinding.get().coinDetailButton.setOnClickListener { onCoinDetailClicked(it) }
        viewBinding.get().flowerDetailButton.setOnClickListener { onFlowerDetailClicked(it) }
        viewBinding.get().diamondDetailButton.setOnClickListener { onDiamondDetailClicked(it) }

        // Cached info is drawn first, so a returning screen shows the old values at once. The
        // presenter then decides whether a fresh request is needed.
        viewModelOf().personalInfo.value?.let {
            refreshPersonalInfoUI(it)
        }

        presenterOf().requestPersonalInfoIfNecessary()

        // Observing after the manual draw means the current value may be drawn twice.
        // refreshPersonalInfoUI must stay safe to repeat.
        viewModelOf().personalInfo.observe(viewLifecycleOwner, Observer {
            refreshPersonalInfoUI(it)
        })

        viewModelOf().taskInfo.observe(viewLifecycleOwner, Observer {
            refreshUpgradeTasksUI(it)
        })

        viewModelOf().definitionEvent.observe(viewLifecycleOwner, Observer {
            DefinitionDialog(this, it).show()
        })

        viewModelOf().gradeEvent.observe(viewLifecycleOwner, Observer {
            GradeDialog(this, it).show()
        })

        // Task info is requested only when nothing is cached yet. Later updates come through
        // onRefreshTask.
        viewModelOf().taskInfo.value?.let {
            refreshUpgradeTasksUI(it)
        } ?: presenterOf().requestTaskInfo()

        return viewBinding.get().root
    }

    private fun onCloseClicked(view: View) {
        navigator()?.goBack()
    }

    private fun onScrollChanged(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The navigation bar turns fully opaque over the first 300 px of scroll. For example,
        // scrollY 150 gives a ratio of 0.5 and an alpha of 127. The ratio is clamped to 0..1, so
        // overscroll never pushes the alpha outside 0..255.
        var ratio = scrollY / 300.0
        try {
            var alpha = ratio.coerceAtMost(1.0).coerceAtLeast(0.0)
            var color = ColorUtils.setAlphaComponent(Color.parseColor("#FFFFFF"), (alpha * 255).toInt())
            viewBinding.get().personalCenterNavigatorBar.setBackgroundColor(color)
        } catch (exception: Exception) {

        }

    }

    private fun onEditClicked(view: View) {
        navigator()?.push(EditMyInfoFragment::class.java)
    }

    private fun onHonorDetailClicked(view: View) {
        navigator()?.push(UserHonorDetailFragment::class.java, UserHonorDetailArguments(viewModelOf().arguments().userId))
    }

    private fun onDefinitionQuestionClicked(view: View) {
        presenterOf().showDefinitionDialog()
    }

    private fun onUpdateTaskQuestionClicked(view: View) {
        presenterOf().showGradeDialog()
    }

    private fun onBuyVipClicked(view: View) {
        openMemberPage()
    }

    private fun onRenewClicked(view: View) {
        openMemberPage()
    }

    private fun onCoinDetailClicked(view: View) {
        // The unread flag is cleared before navigating. When personal info is drawn again, the
        // coin dot stays hidden.
        viewModelOf().coinUnread = false
        // If personal info has not loaded yet, the tap does nothing.
        viewModelOf().personalInfo.value?.coin?.let {
            navigator()?.push(MyCoinFragment::class.java, MyCoinArguments(it))
        }
    }

    private fun onFlowerDetailClicked(view: View) {
        // The same applies to the flower dot. Diamonds have no unread flag.
        viewModelOf().flowerUnread = false
        viewModelOf().personalInfo.value?.flower?.let {
            navigator()?.push(MyFlowerFragment::class.java, MyFlowerArguments(it))
        }
    }

    private fun onDiamondDetailClicked(view: View) {
        viewModelOf().personalInfo.value?.diamond?.let {
            navigator()?.push(MyDiamondFragment::class.java, MyDiamondArguments(it))
        }
    }

    private fun openMemberPage() {
        // The member page opens with type 1 only when buy_member_type is exactly "vip". Any other
        // value, or missing data, gives 0.
        var type = if (viewModelOf().personalInfo.value?.vip_card?.buy_member_type == "vip") 1 else 0
        UserInfoManager.openVipPage(navigator(), "个人中心", type)
    }

    private fun refreshPersonalInfoUI(data: PersonalResponse) {
        // A null or empty medal_url hides the shown medal, so a stale image is never left visible.
        if (data.medal_url?.isNotEmpty() == true) {
            viewBinding.get().showMedalImageView.visibility = View.VISIBLE
            requestManager.load(data.medal_url).placeholder(R.drawable.components_default_icon).into(viewBinding.get().showMedalImageView)
        } else {
            viewBinding.get().showMedalImageView.visibility = View.GONE
        }

        viewBinding.get().coinCountTextView.text = data.coin.amount.toString()
        viewBinding.get().flowerCountTextView.text = data.flower.amount.toString()
        viewBinding.get().diamondCountTextView.text = data.diamond.amount.toString()
        viewBinding.get().coinDotView.visibility = if (viewModelOf().coinUnread) View.VISIBLE else View.GONE
        viewBinding.get().flowerDotView.visibility = if (viewModelOf().flowerUnread) View.VISIBLE else View.GONE

        // The expiry tip appears only for a positive expireAmount. Zero or a negative value hides
        // the whole container.
        if (data.flower.expireAmount > 0) {
            viewBinding.get().flowerExpireContainer.visibility = View.VISIBLE
            viewBinding.get().flowerExpireTipTextView.text = "${data.flower.expireAmount.toString()}朵鲜花明日过期，赶紧去送花吧~"
        } else {
            viewBinding.get().flowerExpireContainer.visibility = View.GONE
        }

        // A user who is vip or svip sees the card. An svip card takes the svip background even
        // when is_vip is also true.
        if (data.is_vip || data.is_svip) {
            viewBinding.get().buyVipContainer.visibility = View.GONE
            viewBinding.get().cardVipContainer.visibility = View.VISIBLE
            viewBinding.get().highDefinitionBuildTimesTitleTextView.text = "超清生成："
            if (data.is_svip) {
                viewBinding.get().cardVipContainer.setBackgroundResource(tv.solrozo.modules.main.R.drawable.main_mine_personal_center_svip_card_shape)
            } else {
                viewBinding.get().cardVipContainer.setBackgroundResource(tv.solrozo.modules.main.R.drawable.main_mine_personal_center_vip_card_shape)
            }

            // The svip banner is hidden in review mode even for svip users.
            viewBinding.get().cardSvipInfoImageBanner.visibility =
                if (data.is_svip && !ConfigManager.config().is_review_mode) View.VISIBLE else View.GONE

            // The banner image is loaded even when the banner view is hidden.
            requestManager.load(data.vip_card?.banner_url).into(viewBinding.get().cardSvipInfoImageBanner)

            viewBinding.get().vipImageView.visibility = if (data.is_vip) View.VISIBLE else View.GONE
            viewBinding.get().vipTimeTextView.visibility = if (data.is_vip) View.VISIBLE else View.GONE
            viewBinding.get().svipImageView.visibility = if (data.is_svip) View.VISIBLE else View.GONE
            viewBinding.get().svipTimeTextView.visibility = if (data.is_svip) View.VISIBLE else View.GONE

            data.vip_card?.button_text?.let {
                viewBinding.get().renewButton.text = it
            }
            // The renew button shows only when member_status is 2. Its text keeps the last value
            // when button_text is null.
            viewBinding.get().renewButton.visibility = if (data.vip_card?.member_status == 2) View.VISIBLE else View.GONE
            data.vip_card?.let {
                viewBinding.get().vipTimeTextView.text = it.expire_date
                viewBinding.get().svipTimeTextView.text = it.svip_expire_date

                val cardLayoutParams = (viewBinding.get().cardVipInfoImageView.layoutParams as? ConstraintLayout.LayoutParams)
                if (cardLayoutParams != null) {
                    // The ratio string is "w,1:<image_scale>", so the width is derived from the
                    // height. An image_scale of 2 gives "w,1:2".
                    cardLayoutParams.dimensionRatio = "w,1:${it.image_scale}"
                    viewBinding.get().cardVipInfoImageView.layoutParams = cardLayoutParams
                }

                requestManager.load(it.background_url).into(viewBinding.get().cardVipInfoImageView)
            }
        } else {
            viewBinding.get().buyVipContainer.visibility = View.VISIBLE
            viewBinding.get().cardVipContainer.visibility = View.GONE
            viewBinding.get().highDefinitionBuildTimesTitleTextView.text = "高清生成："
        }

        viewBinding.get().userLevelTextView.text = "${data.title} Lv.${data.grade}"
        viewBinding.get().limitExpTextView.text = data.limit_exp_text
        viewBinding.get().updateNextLevelProgressTextView.text = "${data.gain_exp.toString()}/${data.next_level_exp}"
        viewBinding.get().updateNextLevelTextView.text = data.next_level_text
        viewBinding.get().definitionPercentTextView.text = data.definition
        viewBinding.get().highDefinitionBuildTimesTextView.text = "${data.hd_renderer.formatCount()}次"
        viewBinding.get().giftTextView.text = data.skip_text

        if (data.medal_list.isNotEmpty()) {
            viewBinding.get().honorContainer.visibility = View.VISIBLE
            // A new layout manager is set on every refresh. The decoration count check keeps the
            // spacing from piling up.
            viewBinding.get().gainMedalRecyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
            var spacing = DisplayUtils.dp2px(requireContext(), 3.5f)
            // refreshes run repeatedly; add the spacing decoration only once
            if (viewBinding.get().gainMedalRecyclerView.itemDecorationCount == 0) {
                viewBinding.get().gainMedalRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        outRect.right = spacing
                        outRect.left = spacing
                    }
                })
            }
            // A new adapter is built on each refresh from the latest medal_list.
            viewBinding.get().gainMedalRecyclerView.adapter = GainMedalAdapter(this, data.medal_list)
        } else {
            viewBinding.get().honorContainer.visibility = View.GONE
        }

        (viewBinding.get().updateNextLevelProgressView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            // Fill fraction of the level bar, from gain_exp / next_level_exp. For example, 30 /
            // 120 gives 0.25. A next_level_exp of zero or less gives an empty bar instead of a
            // division by zero.
            it.matchConstraintPercentWidth = if (data.next_level_exp <= 0) 0.0f else data.gain_exp.toFloat() / data.next_level_exp
            viewBinding.get().updateNextLevelProgressView.layoutParams = it
        }
    }

    private fun refreshUpgradeTasksUI(upgradeTaskInfo: UpgradeTaskResponse) {
        // An empty list hides its whole section rather than showing an empty list.
        if (upgradeTaskInfo.completed.isNotEmpty()) {
            viewBinding.get().gainGiftContainer.visibility = View.VISIBLE
            viewBinding.get().gainGiftRecyclerView.adapter = TaskAdapter(this, upgradeTaskInfo.completed)
        } else {
            viewBinding.get().gainGiftContainer.visibility = View.GONE
        }

        if (upgradeTaskInfo.task.isNotEmpty()) {
            viewBinding.get().updateTaskContainer.visibility = View.VISIBLE
            viewBinding.get().updateTaskRecyclerView.adapter = TaskAdapter(this, upgradeTaskInfo.task)
        } else {
            viewBinding.get().updateTaskContainer.visibility = View.GONE
        }
    }

    fun onItemClick(videoButton: TaskModelButton) {
        // base64 解析成字符串
        var decodeScheme = String(Base64.decode(videoButton.scheme, Base64.DEFAULT), StandardCharsets.UTF_8)
        ScreenRouter.open(decodeScheme) { isShowLoading: Boolean ->
            viewModelOf().viewModelScope.launch {
                if (isShowLoading) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
    }

    fun onMedalClick(medalInfo: PersonalResponseMedalInfo) {
        // The clicked medal is kept in medalInfo while its dialog is open.
        this.medalInfo = medalInfo
        val dialog = ShowMedalDialog(this, MedalInfo(medalInfo.id, medalInfo.type, medalInfo.name, medalInfo.desc, medalInfo.medal_url, medalInfo.obtain_medal_url, medalInfo.is_have, medalInfo.scheme, medalInfo.delay_duration, medalInfo.is_wear))
        dialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshTask(event: RefreshTask) {
        presenterOf().requestTaskInfo()
        // The flag must be set before the call. The "IfNecessary" request presumably checks it, so
        // setting it afterwards would skip the reload.
        viewModelOf().infoRefreshNeeded = true
        presenterOf().requestPersonalInfoIfNecessary()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelMedalEvent(event: CancelMedalEvent) {
        // After a medal is worn or removed, the medal image and list come from the personal info.
        // That info is marked stale and requested again.
        viewModelOf().infoRefreshNeeded = true
        presenterOf().requestPersonalInfoIfNecessary()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetMedalEvent(event: SetMedalEvent) {
        viewModelOf().infoRefreshNeeded = true
        presenterOf().requestPersonalInfoIfNecessary()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWithDrawSuccessEvent(even: WithdrawSuccessEvent) {
        // Only marks the data stale; no request is made here. The reload happens the next time
        // requestPersonalInfoIfNecessary runs, for example when the content view is created again.
        viewModelOf().infoRefreshNeeded = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: PaySuccessEvent) {
        viewModelOf().infoRefreshNeeded = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyFlowerSuccessEvent(event: BuyFlowerSuccessEvent) {
        viewModelOf().infoRefreshNeeded = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyDiamondSuccessEvent(event: BuyDiamondSuccessEvent) {
        viewModelOf().infoRefreshNeeded = true
    }
}

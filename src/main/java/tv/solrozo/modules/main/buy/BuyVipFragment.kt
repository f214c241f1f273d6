/*
 * Drives the VIP/SVIP purchase screen: it inflates the layout, routes clicks into view-model
 * LiveData and presenter calls, and redraws the views whenever that LiveData changes. memberType
 * picks the tab (0 for SVIP, anything else for VIP) and so which price list and pictures show,
 * productIndex picks the left (0) or right (1) price card, and agreementAccepted mirrors the
 * agreement checkbox that must be ticked before a purchase starts. Product data comes in through
 * memberInfo, taken from the view model if already loaded or requested through the presenter, and
 * is drawn by updateProductInfo. Renewal and discount events from the view model open dialogs that
 * can press the buy button or close the screen.
 */
package tv.solrozo.modules.main.buy

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.R
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.ui.WebViewArguments
import tv.solrozo.components.ui.WebViewFragment
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.modules.main.databinding.MainBuyVipFragmentBinding
import java.text.DecimalFormat
import tv.solrozo.libraries.utils.setRoundedCorners

 class BuyVipFragment : BaseScreenFragment<BuyVipArguments, BuyVipViewModel, BuyVipPresenter>() {

     /**
      * Set in onCreateContentView; the methods that read binding directly must only run after
      * inflation, while the dialog callbacks use bindingOrNull so a torn-down view does not throw.
      */
     private val bindingHolder = ViewBindingHolder<MainBuyVipFragmentBinding>(this)

     override fun isFullscreen(): Boolean {
         return true
     }

     override fun handleBackPressed(): Boolean {
         // When the presenter's checkRenewText returns true the back press is consumed and the
         // screen stays open; otherwise the base class handles it.
         if (presenter.checkRenewText()) return true
         return super.handleBackPressed()
     }

     fun updatePriceTexts(data: GetMemberProductInfoResponse) {
         val binding = bindingHolder.binding
         // Drops trailing zeros and keeps at most two decimals, so a price of 1990 shows as 19.9
         // and 2500 as 25.
         val decimalFormat = DecimalFormat("#.##")

         // 根据当前选中的 tab 决定使用 SVIP 还是 VIP 的价格集合
         val isSvipSelected = getViewModel().memberType.value == 0
         // Only memberType 0 selects svip_items; a null or any other value falls back to items.
         val useItems = if (isSvipSelected) data.svip_items else data.items

         // With an empty list the left card is left untouched and keeps whatever text it showed
         // before.
         val leftItem = useItems.getOrNull(0)
         if (leftItem != null) {
             // The price is divided by 100 before formatting, so 1990 becomes "￥19.9".
             val priceText = "￥${decimalFormat.format(leftItem.price / 100.0)}"
             val spannable = SpannableString(priceText)
             // 将第一个字符（人民币符号）设置为 20dp
             val firstCharSize = 20 // dp
             // The span covers only index 0, the currency sign, and the true flag makes the size
             // 20 dp rather than pixels.
             spannable.setSpan(
                 AbsoluteSizeSpan(firstCharSize, true),
                 0, 1,
                 Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
             )
             binding.leftVipPriceTextView.text = spannable
             binding.leftVipDurationTextView.text = leftItem.name
             binding.leftPricePerMonthTextView.text = leftItem.price_per_month_desc
             // Both tips are hidden first so that at most one ends up visible: renew_desc wins
             // over discount_desc, and with both empty neither shows.
             binding.leftVipTipTextView.visibility = View.GONE
             binding.leftVipTipTextView2.visibility = View.GONE
             if (leftItem.renew_desc.isNotEmpty()) {
                 // The second tip's size is reset to 12.5 sp every time it is shown.
                 binding.leftVipTipTextView2.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12.5f)
                 binding.leftVipTipTextView2.visibility = View.VISIBLE
                 binding.leftVipTipTextView2.text = leftItem.renew_desc
             } else if (leftItem.discount_desc.isNotEmpty()) {
                 binding.leftVipTipTextView.visibility = View.VISIBLE
                 binding.leftVipTipTextView.text = leftItem.discount_desc
             } else {
                 binding.leftVipTipTextView.visibility = View.GONE
                 binding.leftVipTipTextView2.visibility = View.GONE
             }
         }

         // The right card follows the same rules using the second item; a list with one item
         // leaves it unchanged.
         val rightItem = useItems.getOrNull(1)
         if (rightItem != null) {
             val priceText = "￥${decimalFormat.format(rightItem.price / 100.0)}"
             val spannable = SpannableString(priceText)
             val firstCharSize = 20 // dp
             spannable.setSpan(
                 AbsoluteSizeSpan(firstCharSize, true),
                 0, 1,
                 Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
             )
             binding.rightVipPriceTextView.text = spannable
             binding.rightVipDurationTextView.text = rightItem.name
             binding.rightPricePerMonthTextView.text = rightItem.price_per_month_desc
             binding.rightVipTipTextView.visibility = View.GONE
             binding.rightVipTipTextView2.visibility = View.GONE
             if (rightItem.renew_desc.isNotEmpty()) {
                 binding.rightVipTipTextView2.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12.5f)
                 binding.rightVipTipTextView2.visibility = View.VISIBLE
                 binding.rightVipTipTextView2.text = rightItem.renew_desc
             } else if (rightItem.discount_desc.isNotEmpty()) {
                 binding.rightVipTipTextView.visibility = View.VISIBLE
                 binding.rightVipTipTextView.text = rightItem.discount_desc
             } else {
                 binding.rightVipTipTextView.visibility = View.GONE
                 binding.rightVipTipTextView2.visibility = View.GONE
             }
         }
     }


     fun showDiscountPopup(data: DiscountPopupData) {
         // Buying passes the product's own member_type, defaulting to "vip" when it is null;
         // closing the popup closes the whole screen, not only the popup.
         val dialog = VipDiscountPopupView(
             owner = this,
             data = data,
             onBuyClicked = { _, product ->
                 presenter.openPayment(product, product.member_type ?: "vip")
             },
             onCloseClicked = { _ ->
                 screenNavigator?.pop()
             }
         )
         dialog.show()
     }

     fun showRenewTipDialog(message: String) {
         // Clicking the right card posts productIndex 1, so the right product is selected before
         // the renewal prompt appears.
         bindingHolder.bindingOrNull?.rightVipContainer?.performClick()
         val builder = AlertDialog.Builder(this)
         builder.setMessage(message)
         builder.setPositiveText("去续费")
         builder.setStyle(AlertDialog.Style.Round)
         builder.setOnPositiveClick { dialog ->
             // 点击去续费后，关闭弹窗并触发开通按钮
             dialog.dismiss()
             // Pressing the buy button goes through its listener, so the agreement check still
             // applies before the presenter purchases.
             bindingHolder.bindingOrNull?.boughtVipButton?.performClick()
         }
         builder.setNegativeText("退出")
         builder.setOnNegativeClick { dialog ->
             // 点击退出后，关闭页面
             dialog.dismiss()
             // Leaving the prompt closes the screen rather than just the dialog.
             screenNavigator?.pop()
         }
         builder.create().show()
     }

     fun updateVipTab(index: Int) {
         val binding = bindingHolder.binding
         // Index 0 is SVIP; every other index is handled as VIP.
         val isSvip = index == 0
         // 根据切换的 tab 更新两侧价格/文案
         // 标题文字状态
         binding.titleTextSvip.isSelected = isSvip
         // SVIP 图片显隐 isSvip
         binding.memberSvipRightImageView.visibility = if (isSvip) View.VISIBLE else View.GONE

         // The SVIP banner appears only on the SVIP tab and never while the app config is in
         // review mode.
         val svipBannerVisibility =
             if (isSvip && !ConfigManager.baseConfig.is_review_mode) View.VISIBLE else View.GONE
         binding.memberSvipRightImageBanner.visibility = svipBannerVisibility

         binding.titleTextVip.isSelected = !isSvip
         // VIP 图片显隐
         binding.memberRightImageView.visibility = if (isSvip) View.GONE else View.VISIBLE

         // 背景切换
         binding.headBg.setImageResource(
             if (isSvip) tv.solrozo.modules.main.R.drawable.main_mine_bought_svip_bg
             else tv.solrozo.modules.main.R.drawable.main_mine_bought_vip_bg
         )
         // 文案/价格更新
         getViewModel().memberInfo.value?.let {
             // Prices are redrawn because the item list depends on the tab; before memberInfo has
             // loaded nothing is drawn here.
             updatePriceTexts(it)
         }
     }

     override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
     }

     override fun onCreateContentView(
         inflater: LayoutInflater,
         container: ViewGroup?,
         savedInstanceState: Bundle?
     ): View {
         // Must run before any binding access below, since binding is read straight from the
         // holder.
         bindingHolder.set(MainBuyVipFragmentBinding.inflate(inflater, container, false))
         val binding = bindingHolder.binding
         // 关闭按钮关闭页面
         bindingHolder.binding.closeImageView.setOnClickListener {
             screenNavigator?.pop()
         }

         bindingHolder.binding.privacyButton.setOnClickListener {
             // Toggles the flag, treating null as false so the first tap sets it to true; the
             // checkbox itself changes through the agreementAccepted observer.
             getViewModel().agreementAccepted.value = !(getViewModel().agreementAccepted.value ?: false)
         }

         // 页面滚动时，根据滚动位置动态调整标题栏背景透明度与关闭按钮样式
         // scrollY 大于此值时，标题栏背景完全显示白色
         val maxScrollHeightForTitleBar = 300.0
         // Recomputed on every scroll event; e.g. scrollY 150 gives 150 / 300 = 0.5, an alpha of
         // 127, and the white close icon, while scrollY 180 reaches 0.6 and switches to the black
         // icon and a light status bar.
         bindingHolder.binding.boughtVipScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
             try {
                 // 计算背景透明度比例，滚动越大越接近 1
                 val ratio = (scrollY / maxScrollHeightForTitleBar)
                 val clamped = when {
                     ratio >= 1.0 -> 1.0
                     ratio <= 0.0 -> 0.0
                     else -> ratio
                 }

                 // 背景从透明到白色过渡
                 binding.boughtVipNavigatorBar.setBackgroundColor(
                     ColorUtils.setAlphaComponent(
                         Color.parseColor("#FFFFFF"),
                         (255 * clamped).toInt()
                     )
                 )

                 // 当滚动超过 60% 时，切换关闭按钮为深色
                 if (clamped >= 0.6) {
                     binding.closeImageView.setImageResource(R.drawable.components_icon_left_black_close)
                     // Called on each scroll event, but setLightStatusBar returns early when the
                     // state has not changed.
                     setLightStatusBar(true)
                 } else {
                     binding.closeImageView.setImageResource(R.drawable.components_icon_left_white_close)
                     setLightStatusBar(false)
                 }

             } catch (_: Exception) {

             }

         }

         binding.leftVipContainer.setOnClickListener {
             // postValue delivers the change later on the main thread, where the productIndex
             // observer calls updateCardSelection.
             getViewModel().productIndex.postValue(0)
         }
         binding.rightVipContainer.setOnClickListener {
             getViewModel().productIndex.postValue(1)
         }
         binding.titleTextSvip.setOnClickListener {
             getViewModel().memberType.postValue(0)
         }
         binding.titleTextVip.setOnClickListener {
             getViewModel().memberType.postValue(1)
         }
         // 设置开通按钮为胶囊形状
         setRoundedCorners(binding.boughtVipButton, DisplayUtils.dpToPx(requireContext(), 49f / 2f))
         binding.boughtVipButton.setOnClickListener {
             // Reads the checkbox's selected state, which setPrivacyChecked keeps in step with
             // agreementAccepted.
             if (!binding.privacyButton.isSelected) {
                 showToast("请先同意音画付费协议")
                 return@setOnClickListener
             }
             presenter.purchaseSelectedProduct()
         }

         binding.privacyTextView.setOnClickListener {
             screenNavigator?.openWithArguments(
                 WebViewFragment::class.java,
                 WebViewArguments(ConfigManager.baseConfig.agreement.payment_agreement),
             )
         }
         // 初始化显示：优先展示当前已加载的商品信息，否则触发加载
         getViewModel().memberInfo.value?.let { memberInfo ->
             updateProductInfo(memberInfo)
         } ?: presenter.requestMemberProductInfo()
         // 初始化两卡片选中状态与隐私勾选状态（确保左右选中互斥视觉）
         getViewModel().productIndex.value?.let {
             updateCardSelection(it)
         }
         getViewModel().agreementAccepted.value?.let {
             setPrivacyChecked(it)
         }
         // LiveData also sends the current value when the observer becomes active, so data already
         // drawn above can be drawn a second time.
         getViewModel().memberInfo.observe(viewLifecycleOwner) {
             updateProductInfo(it)
         }

         getViewModel().agreementAccepted.observe(viewLifecycleOwner) {
             setPrivacyChecked(it)
         }
         getViewModel().productIndex.observe(viewLifecycleOwner) {
             updateCardSelection(it)
         }

         getViewModel().renewMessageEvent.observe(viewLifecycleOwner) {
             showRenewTipDialog(it)
         }

         // 监听 VIP/SVIP 切换
         getViewModel().memberType.observe(viewLifecycleOwner) {
             updateVipTab(it)
         }
         getViewModel().discountPopupEvent.observe(viewLifecycleOwner) {
             showDiscountPopup(it)
         }
         // The starting tab comes from the screen arguments and is posted, so updateVipTab runs
         // through the memberType observer registered above.
         getViewModel().memberType.postValue(getViewModel().arguments.tabIndex)
         return bindingHolder.binding.root
     }

     fun updateCardSelection(selectedIndex: Int) {
         val binding = bindingHolder.binding

         // The chosen card gets a 1.5 dp gold border and a cream fill while the other gets the
         // card drawable and no border; values other than 0 and 1 change nothing.
         when (selectedIndex) {
             0 -> {
                 binding.rightVipContainer.background = ResourcesCompat.getDrawable(
                     resources,
                     tv.solrozo.modules.main.R.drawable.main_bought_vip_card,
                     null
                 )
                 binding.rightVipContainer.borderWidth = (0)
                 binding.leftVipContainer.borderWidth = (
                     DisplayUtils.dpToPx(requireContext(), 1.5f)
                 )
                 binding.leftVipContainer.borderColor = (Color.parseColor("#D7B879"))
                 binding.leftVipContainer.setBackgroundColor(Color.parseColor("#FFF9EB"))
             }

             1 -> {
                 binding.leftVipContainer.background = ResourcesCompat.getDrawable(
                     resources,
                     tv.solrozo.modules.main.R.drawable.main_bought_vip_card,
                     null
                 )
                 binding.leftVipContainer.borderWidth = (0)
                 binding.rightVipContainer.borderWidth = (
                     DisplayUtils.dpToPx(requireContext(), 1.5f)
                 )
                 binding.rightVipContainer.borderColor = (Color.parseColor("#D7B879"))
                 binding.rightVipContainer.setBackgroundColor(Color.parseColor("#FFF9EB"))
             }
         }
     }

     private fun setLightStatusBar(light: Boolean) {
         // The last applied state is kept in the view model, so systemUiVisibility is only written
         // when it actually changes.
         if (getViewModel().lightStatusBar == light) {
             return
         }
         getViewModel().lightStatusBar = light
         // Both branches start from getSystemUiFlags(); the light branch adds
         // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, the other adds SYSTEM_UI_FLAG_LAYOUT_STABLE.
         val flags = if (light) {
             getSystemUiFlags() or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
         } else {
             getSystemUiFlags() or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
         }
         requireActivity().window.decorView.systemUiVisibility = flags
     }

     private fun setPrivacyChecked(checked: Boolean) {
         val binding = bindingHolder.binding
         binding.privacyButton.isSelected = checked
     }

     override fun isInsetsHandled(): Boolean {
         return true
     }


     fun updateProductInfo(data: GetMemberProductInfoResponse) {
         // Prices are drawn first from the list matching the current tab; the pictures for both
         // tabs are then loaded, and updateVipTab decides which one is visible.
         updatePriceTexts(data)
         val memberRightProductInfoPicture = data.pic
         val binding = bindingHolder.binding
         // 按图片比例设置 ImageView 的宽高比，保证图片按原始比例完整显示
         val params = binding.memberRightImageView.layoutParams
         if (params is ConstraintLayout.LayoutParams) {
             // The ratio string is built from the picture's aspect, e.g. aspect 1.5 gives
             // "w,1:1.5"; the layout params are assigned back so the new ratio takes effect.
             params.dimensionRatio = "w,1:${memberRightProductInfoPicture.aspect}"
             binding.memberRightImageView.layoutParams = params
         }
         // The VIP picture is loaded by URL into its view even while the SVIP tab hides it.
         getRequestManager()
             .load(memberRightProductInfoPicture.url)
             .into(binding.memberRightImageView)

         val memberRightProductInfoSVIPPicture = data.svip_pic
         // SVIP 动态调整比例
         (binding.memberSvipRightImageView.layoutParams as? ConstraintLayout.LayoutParams)
             ?.apply {
                 dimensionRatio = "w,1:${memberRightProductInfoSVIPPicture.aspect}"
                 // 重新应用
                 binding.memberSvipRightImageView.layoutParams = this
             }
         getRequestManager()
             .load(memberRightProductInfoSVIPPicture.url)
             .into(binding.memberSvipRightImageView)
         // The banner image is loaded regardless of review mode; only its visibility in
         // updateVipTab depends on that.
         getRequestManager()
             .load(memberRightProductInfoSVIPPicture.banner_url)
             .into(binding.memberSvipRightImageBanner)
         // The buy button's label comes from the server response.
         binding.boughtVipButton.text = data.button_text
     }

    // (the decompiled isNavigationBarVisible() hook has no counterpart in BaseScreenFragment)

}

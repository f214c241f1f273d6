/*
 * Runs a diamond purchase screen: it inflates the layout, fades the top bar in as the user
 * scrolls, lists products in a three-column grid and lets the user pick a payment method. Shared
 * state lives in BuyDiamondViewModel (selected product, pay method, product info, status-bar
 * flag), so it survives view recreation. Click listeners only post to the view model, and
 * observers on its LiveData redraw the screen. Picking a product stores it and re-checks whether
 * the coin balance covers it, falling back to Wechat when it does not. The presenter handles
 * payment submission, the product request and the payment-result query that follows the confirm
 * dialog.
 */
package tv.solrozo.modules.main.buy

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.DefaultScreenActivity
import tv.solrozo.base.R
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.R as ComponentsR
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.modules.main.databinding.MainBuyDiamondFragmentBinding
import tv.solrozo.libraries.utils.DisplayUtils
class BuyDiamondFragment :
    BaseScreenFragment<BuyDiamondArguments, BuyDiamondViewModel, BuyDiamondPresenter>(),
    DiamondItemListener {
    /**
     * Holds the inflated binding; it must be set before any listener or observer reads
     * bindingHolder.binding.
     */
    private val bindingHolder = ViewBindingHolder<MainBuyDiamondFragmentBinding>(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun isInsetsHandled(): Boolean = false

    // Back navigation stays enabled (the decompiled isBackEnabled() returned true): the default
    // handleBackPressed applies.

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set first, because every listener and observer registered below dereferences the
        // binding.
        bindingHolder.set(MainBuyDiamondFragmentBinding.inflate(inflater, container, false))
        // The navigator bar fades in over the first 300px of scrolling
        bindingHolder.binding.diamondScrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            try {
                // Maps scroll offset to 0..1, e.g. scrollY 150 gives 0.5 and alpha 127, scrollY
                // 600 clamps to 1.0 and alpha 255, and a negative overscroll clamps to 0.
                val rate = (scrollY / 300.0).coerceAtMost(1.0).coerceAtLeast(0.0)

                val colorWithAlpha = ColorUtils.setAlphaComponent(
                    Color.parseColor("#FFFFFF"),
                    (255 * rate).toInt()
                )
                bindingHolder.binding.boughtFlowerNavigatorBar.setBackgroundColor(colorWithAlpha)
                // Strictly above half: at exactly 0.5 the white title and arrow remain;
                // setLightStatusBar skips repeated calls with the same value, so this runs cheaply
                // on every scroll event.
                if (rate > 0.5) {
                    setLightStatusBar(true)
                    bindingHolder.binding.titleTextView.setTextColor(Color.parseColor("#333333"))
                    bindingHolder.binding.closeImageView.setImageResource(ComponentsR.drawable.components_black_arrow_icon)
                } else {
                    setLightStatusBar(false)
                    bindingHolder.binding.titleTextView.setTextColor(Color.parseColor("#FFFFFF"))
                    bindingHolder.binding.closeImageView.setImageResource(ComponentsR.drawable.components_white_arrow_icon)
                }
            } catch (_: Exception) {
            }
        }

        bindingHolder.binding.closeImageView.setOnClickListener {
            // Finishes the whole activity only when it is a DefaultScreenActivity whose navigator
            // reports no back stack; a null navigator makes the check false, so it falls through
            // to pop, which then does nothing.
            if(activity is DefaultScreenActivity) {
                if(screenNavigator?.canGoBack() == false) {
                    activity?.finish()
                    return@setOnClickListener
                }
            }
            screenNavigator?.pop()
        }

        bindingHolder.binding.okButton.setOnClickListener {
            presenter.submitPayment()
        }

        bindingHolder.binding.wxPayContainer.setOnClickListener {
            // Pay-method clicks only post the new value; the payMethodLiveData observer registered
            // below updates the selected container on the main thread.
            getViewModel().payMethodLiveData.postValue(PayMethod.Wechat)
        }

        bindingHolder.binding.alipayContainer.setOnClickListener {
            getViewModel().payMethodLiveData.postValue(PayMethod.Alipay)
        }

        bindingHolder.binding.coinContainer.setOnClickListener {
            getViewModel().payMethodLiveData.postValue(PayMethod.Coin)
        }

        // Applies the stored pay method right away; the observer registered later delivers the
        // same value again once the view lifecycle starts.
        getViewModel().payMethodLiveData.value?.let { payType ->
            selectPayMethod(payType)
        }

        val layoutManager = androidx.recyclerview.widget.GridLayoutManager(requireContext(), 3)
        bindingHolder.binding.diamondPriceRecyclerView.layoutManager = layoutManager
        bindingHolder.binding.diamondPriceRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every item, including the first row, gets an 8dp top gap.
                outRect.top = DisplayUtils.dpToPx(BaseApplication.instance, 8.0f)
            }
        })
        // Starts empty; bindProductInfo replaces productList once product info arrives.
        bindingHolder.binding.diamondPriceRecyclerView.adapter = DiamondProductAdapter(
            this,
            emptyList(),
            this
        )
        // Product info kept in the view model is reused through the observer below when the view
        // is recreated; it is only requested when none is stored.
        if(getViewModel().productInfoLiveData.value == null) {
            presenter.requestDiamondProductInfo()
        }

        // On a recreated view this fires with the stored response, which is why the request above
        // is skipped when a value exists.
        getViewModel().productInfoLiveData.observe(viewLifecycleOwner) {
            bindProductInfo(it)
        }

        getViewModel().closeEvent.observe(viewLifecycleOwner) {
            // Each delivery of closeEvent opens the "did you finish paying" confirmation.
            showConfirmPayDialog()
        }

        getViewModel().payMethodLiveData.observe(viewLifecycleOwner) {
            selectPayMethod(it)
        }

        return bindingHolder.binding.root
    }

    override fun onProductSelected(
        adapter: DiamondProductAdapter,
        position: Int,
        product: DiamondProduct
    ) {
        // Stored in the view model so the selection outlives the view; the full refresh redraws
        // the old and new selected cells.
        getViewModel().selectedProduct = product
        updateCoinPaymentState()
        adapter.notifyDataSetChanged()
    }

    override fun isSelectedProduct(
        adapter: DiamondProductAdapter,
        position: Int,
        product: DiamondProduct
    ): Boolean {
        val selectedProduct = getViewModel().selectedProduct
        // Matches by amount, not identity, so the selection still highlights after a reload brings
        // new product objects, and every product sharing that amount shows as selected.
        return selectedProduct != null && selectedProduct.amount == product.amount
    }

    private fun bindProductInfo(data: GetDiamondProductInfoResponse) {
        bindingHolder.binding.diamondCountTextView.text = data.diamond_amount.toString()
        bindingHolder.binding.tipsTitleTextView.text = data.notice.title
        // Adds one 14dp gray TextView per notice line.
        for (tip in data.notice.content) {
            bindingHolder.binding.tipsContainer.addView(TextView(requireContext()).also {
                it.setText(tip)
                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f)
                it.setTextColor(ContextCompat.getColor(requireContext(), R.color.base_text_gray))
            })
        }
        // If the adapter is not a DiamondProductAdapter, the list and coin state stay as they
        // were.
        val adapter = bindingHolder.binding.diamondPriceRecyclerView.adapter as? DiamondProductAdapter ?: return

        adapter.productList = data.items
        adapter.notifyDataSetChanged()
        // Re-evaluated because a new response may carry a different coin balance.
        updateCoinPaymentState()
    }

    /**
     * Does nothing until both a product is selected and product info has loaded; for example, a
     * product costing 500 coins with a balance of 300 disables the coin option, while a balance of
     * exactly 500 keeps it enabled.
     */
    private fun updateCoinPaymentState() {
        val selectedProduct: DiamondProduct = getViewModel().selectedProduct ?: return
        val productInfo: GetDiamondProductInfoResponse = getViewModel().productInfoLiveData.value ?: return
        val coinAmount = productInfo.coin_amount
        if(selectedProduct.coin <= coinAmount) {
            bindingHolder.binding.coinContainer.isEnabled = true
            bindingHolder.binding.coinSelectImageView.isEnabled = true
            bindingHolder.binding.coinTipTextView.text = "需扣除${selectedProduct.coin}金币"
        } else {
            // An unaffordable product cannot stay on coin payment, so the choice moves to Wechat.
            if(getViewModel().payMethodLiveData.value == PayMethod.Coin) {
                getViewModel().payMethodLiveData.postValue(PayMethod.Wechat)
            }
            bindingHolder.binding.coinContainer.isEnabled = false
            bindingHolder.binding.coinSelectImageView.isEnabled = false
            bindingHolder.binding.coinTipTextView.text = "金币余额不足"
        }
    }

    private fun showConfirmPayDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
        builder.setMessage("您支付完成了么？")
        builder.setPositiveText("确定")
        builder.setNegativeText("取消")
        // Confirming dismisses the dialog and has the presenter start polling the payment result;
        // cancelling only dismisses it and shows a toast.
        builder.setOnPositiveClick { dialog ->
            dialog.dismiss()
            presenter.startQueryPaymentResult()
        }
        builder.setOnNegativeClick { dialog ->
            dialog.dismiss()
            showToast("支付取消")
        }
        val dialog = builder.create()
        dialog.show()
    }

    private fun selectPayMethod(payMethod: PayMethod) {
        // Keeps exactly one of the three containers selected; any other value leaves the current
        // selection unchanged.
        when(payMethod) {
            PayMethod.Wechat -> {
                bindingHolder.binding.wxPayContainer.setSelected(true)
                bindingHolder.binding.alipayContainer.setSelected(false)
                bindingHolder.binding.coinContainer.setSelected(false)
            }
            PayMethod.Alipay -> {
                bindingHolder.binding.wxPayContainer.setSelected(false)
                bindingHolder.binding.alipayContainer.setSelected(true)

                bindingHolder.binding.coinContainer.setSelected(false)
            }
            PayMethod.Coin -> {
                bindingHolder.binding.wxPayContainer.setSelected(false)
                bindingHolder.binding.alipayContainer.setSelected(false)
                bindingHolder.binding.coinContainer.setSelected(true)
            }
            else -> {}
        }
    }

    private fun setLightStatusBar(useLightStatusBar: Boolean) {
        // The last applied value is stored in the view model, so repeated scroll events with the
        // same value never touch the window.
        if (getViewModel().lightStatusBar == useLightStatusBar) {
            return
        }
        getViewModel().lightStatusBar = useLightStatusBar
        // Rebuilds from getSystemUiFlags() on each call rather than from the window's current
        // value, so switching back drops the light-status-bar bit unless those base flags already
        // carry it.
        var flags: Int = getSystemUiFlags()
        if (useLightStatusBar) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            flags = flags or (1 shl 8)
        }
        requireActivity().window.decorView.systemUiVisibility = flags
    }
}

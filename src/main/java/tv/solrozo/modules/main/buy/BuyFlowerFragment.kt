/*
 * Runs a full-screen purchase page where the user picks a product and a payment method. Product
 * info is loaded through the presenter only when the view model has none, then bound into a
 * three-column grid and a notice list. The chosen method lives in payMethodLiveData: the clicks
 * post to it and an observer updates which container is selected. The chosen product is kept in
 * the view model and decides whether paying with coins is allowed. The ok button hands off to
 * presenter.submitPayment, and paymentCompletedEvent opens a confirmation dialog that starts the
 * result query.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.R
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.R as ComponentsR
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.modules.main.databinding.MainBuyFlowerFragmentBinding

/**
 * The fragment acts as the adapter's FlowerItemListener, so the grid asks it which product is
 * selected and reports taps back to it.
 */
class BuyFlowerFragment : BaseScreenFragment<BuyFlowerArguments, BuyFlowerViewModel, BuyFlowerPresenter>(),
    FlowerItemListener {
    /**
     * The binding can be used only after onCreateContentView calls set on this holder.
     */
    private val bindingDelegate = ViewBindingHolder<MainBuyFlowerFragmentBinding>(this)
    override fun isFullscreen(): Boolean = true

    /**
     * Each known method selects exactly one of the three containers and clears the other two. Any
     * other PayMethod value leaves the selection as it was.
     */
    private fun updatePayMethodViews(payMethod: PayMethod) {
        when (payMethod) {
            PayMethod.Wechat -> {
                bindingDelegate.binding.wxPayContainer.isSelected = true
                bindingDelegate.binding.alipayContainer.isSelected = false
                bindingDelegate.binding.coinContainer.isSelected = false
            }

            PayMethod.Alipay -> {
                bindingDelegate.binding.wxPayContainer.isSelected = false
                bindingDelegate.binding.alipayContainer.isSelected = true
                bindingDelegate.binding.coinContainer.isSelected = false
            }

            PayMethod.Coin -> {
                bindingDelegate.binding.wxPayContainer.isSelected = false
                bindingDelegate.binding.alipayContainer.isSelected = false
                bindingDelegate.binding.coinContainer.isSelected = true
            }

            else -> {}
        }
    }

    private fun setLightStatusBar(useLightStatusBar: Boolean) {
        // The scroll listener calls this on every scroll event. The early return skips rewriting
        // system UI flags unless the state flips. The flag is kept in the view model, so it
        // outlives view recreation.
        if (getViewModel().useLightStatusBar == useLightStatusBar) return
        getViewModel().useLightStatusBar = useLightStatusBar
        val decor = requireActivity().window.decorView
        // Starts from getSystemUiFlags() each time and ORs in one flag, so the result depends on
        // that method, not on the decor's current flags.
        var ui = getSystemUiFlags()
        if (useLightStatusBar) {
            ui = ui or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            ui = ui or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        decor.systemUiVisibility = ui
    }

    // (the decompiled isStatusBarHidden() hook has no counterpart in BaseScreenFragment)

    // (the decompiled isStatusBarVisible() hook has no counterpart in BaseScreenFragment)

    private fun updateCoinOption() {
        // Both a selected product and loaded info are needed; without either, the coin views stay
        // as they are.
        val product = getViewModel().selectedProduct ?: return
        val coinAmount = getViewModel().flowerInfoLiveData.value?.coin_amount ?: return
        // Example: a product costing 100 coins with a balance of 60 disables the coin option. If
        // Coin was chosen, the method falls back to Wechat through postValue, which the observer
        // applies later. A balance of exactly 100 counts as enough.
        if (product.coin > coinAmount) {
            if (getViewModel().payMethodLiveData.value == PayMethod.Coin) {
                getViewModel().payMethodLiveData.postValue(PayMethod.Wechat)
            }
            bindingDelegate.binding.coinContainer.isEnabled = false
            bindingDelegate.binding.coinSelectImageView.isEnabled = false
            bindingDelegate.binding.coinTipTextView.text = "金币余额不足"
        } else {
            bindingDelegate.binding.coinContainer.isEnabled = true
            bindingDelegate.binding.coinSelectImageView.isEnabled = true
            bindingDelegate.binding.coinTipTextView.text = "需扣除${product.coin}金币"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This must run first, because every binding access below depends on it.
        bindingDelegate.set(MainBuyFlowerFragmentBinding.inflate(inflater, container, false))
        // 导航栏随滚动渐变，滚动 300 后完全不透明
        bindingDelegate.binding.boughtFlowerScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val len = 300.0
            // Example: scrollY 150 gives 0.5 and alpha component 127; scrollY 450 is clamped to
            // 1.0, which gives 255.
            val alpha = (scrollY / len).coerceIn(0.0, 1.0)
            val color = ColorUtils.setAlphaComponent(Color.parseColor("#FFFFFF"), (alpha * 255).toInt())
            // Any exception from restyling the bar is swallowed, so a scroll event never throws.
            try {
                bindingDelegate.binding.boughtFlowerNavigatorBar.setBackgroundColor(color)
                // At scrollY 150 the alpha is exactly 0.5, so the white-text style stays. The dark
                // style begins only above that.
                if (alpha > .5) {
                    setLightStatusBar(true)
                    bindingDelegate.binding.titleTextView.setTextColor(Color.parseColor("#333333"))
                    bindingDelegate.binding.closeImageView.setImageResource(ComponentsR.drawable.components_black_arrow_icon)
                } else {
                    setLightStatusBar(false)
                    bindingDelegate.binding.titleTextView.setTextColor(Color.parseColor("#FFFFFF"))
                    bindingDelegate.binding.closeImageView.setImageResource(ComponentsR.drawable.components_white_arrow_icon)
                }
            } catch (_: Exception) {
            }
        }
        bindingDelegate.binding.closeImageView.setOnClickListener {
            screenNavigator?.pop()
        }
        bindingDelegate.binding.okButton.setOnClickListener {
            presenter.submitPayment()
        }
        bindingDelegate.binding.wxPayContainer.setOnClickListener {
            getViewModel().payMethodLiveData.postValue(PayMethod.Wechat)
        }
        bindingDelegate.binding.alipayContainer.setOnClickListener {
            getViewModel().payMethodLiveData.postValue(PayMethod.Alipay)
        }
        bindingDelegate.binding.coinContainer.setOnClickListener {
            getViewModel().payMethodLiveData.postValue(PayMethod.Coin)
        }
        // Applies the stored method right away, before the observer below is registered.
        getViewModel().payMethodLiveData.value?.let {
            updatePayMethodViews(it)
        }

        // The decoration gives every item an 8dp top offset, the first row included.
        bindingDelegate.binding.selectProductRecyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        bindingDelegate.binding.selectProductRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.top = DisplayUtils.dpToPx(BaseApplication.instance, 8f)
            }
        })
        // The adapter starts with an empty list; bindFlowerInfo fills it once info arrives.
        bindingDelegate.binding.selectProductRecyclerView.adapter = FlowerProductAdapter(
            this, listOf(),
            this
        )
        // Cached info from the view model is reused through the observer below when the view is
        // recreated. The network request is made only when none is stored yet.
        if (getViewModel().flowerInfoLiveData.value == null) {
            // The presenter is expected to fill flowerInfoLiveData. The observer below then binds
            // the result.
            presenter.requestFlowerProductInfo()
        }
        // When the view is recreated, this observer delivers any cached info, so bindFlowerInfo
        // runs again with it.
        getViewModel().flowerInfoLiveData.observe(viewLifecycleOwner) {
            bindFlowerInfo(it)
        }
        getViewModel().paymentCompletedEvent.observe(viewLifecycleOwner) {
            // One confirmation dialog opens for each event that is delivered.
            showConfirmPayDialog()
        }
        getViewModel().payMethodLiveData.observe(viewLifecycleOwner) {
            updatePayMethodViews(it)
        }
        return bindingDelegate.binding.root
    }

    /**
     * Each notice line becomes its own TextView with 14dp gray text, added to tipsContainer.
     */
    private fun bindFlowerInfo(data: GetFlowerProductInfoResponse) {
        bindingDelegate.binding.flowerCountTextView.text = data.flower_amount.toString()
        bindingDelegate.binding.tipsTitleTextView.text = data.notice.title
        data.notice.content.forEach {
            bindingDelegate.binding.tipsContainer.addView(TextView(requireContext()).apply {
                setText(it)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.base_text_gray))
            })
        }
        // If the adapter is not a FlowerProductAdapter, the method returns before the list and the
        // coin option are updated.
        val adapter = bindingDelegate.binding.selectProductRecyclerView.adapter as? FlowerProductAdapter ?: return
        adapter.productList = data.items
        adapter.notifyDataSetChanged()
        // The coin option is checked again because the new info may carry a different coin
        // balance.
        updateCoinOption()
    }

    /**
     * Products are matched by amount, not by identity. A product from a newly loaded list still
     * shows as selected when its amount equals the stored one.
     */
    override fun isProductSelected(adapter: FlowerProductAdapter, position: Int, product: FlowerProduct): Boolean {
        val selected = getViewModel().selectedProduct ?: return false
        return selected.amount == product.amount
    }

    /**
     * The product is stored before updateCoinOption reads it. The whole grid is then redrawn, so
     * the earlier highlight clears.
     */
    override fun onProductSelected(adapter: FlowerProductAdapter, position: Int, product: FlowerProduct) {
        getViewModel().selectedProduct = product
        updateCoinOption()
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The positive button dismisses the dialog and asks the presenter to query the payment result.
     * The negative button only dismisses it and shows a toast.
     */
    private fun showConfirmPayDialog() {
        val builder = AlertDialog.Builder(this).apply {
            setTitle("提示")
            setMessage("您支付完成了么？")
            setPositiveText("确定")
            setNegativeText("取消")
            setOnPositiveClick { dialog ->
                dialog.dismiss()
                presenter.startQueryPaymentResult()
            }
            setOnNegativeClick { dialog ->
                dialog.dismiss()
                showToast("支付取消")
            }
        }
        builder.create().show()
    }
}

/*
 * Shows the payment screen for a membership product and keeps the displayed product in sync with
 * the view model's selectedProduct. Taps on the Alipay container go to the presenter's
 * payWithAlipay, and taps on the other container go to pay. The view model's payDoneEvent opens a
 * confirmation dialog, and its discountPopupEvent opens a discount popup whose buy action replaces
 * the selected product. Back presses reach the presenter before the base handling.
 */
package tv.solrozo.modules.main.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.solrozo.base.R
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.modules.main.databinding.MainBuyVipPayFragmentBinding
import java.text.DecimalFormat

class BuyVipPayFragment : BaseScreenFragment<BuyVipPayArguments, BuyVipPayViewModel, BuyVipPayPresenter>() {
    val binding = ViewBindingHolder<MainBuyVipPayFragmentBinding>(this)

    /**
     * A positive answer asks the presenter to start querying the payment result; a negative answer
     * shows a toast and pops this screen, so no result query is made.
     */
    private fun showConfirmPayDialog() {
        AlertDialog.Builder(this).apply {
            setTitle("提示")
            setMessage("您支付完成了么？")
            setPositiveText("确定")
            setNegativeText("取消")
            setOnPositiveClick { d ->
                d.dismiss()
                presenter.startQueryPaymentResult()
            }
            setOnNegativeClick { d ->
                d.dismiss()
                showToast("支付取消")
                screenNavigator?.pop()
            }
        }.create().show()
    }

    /**
     * Buying from the popup posts the chosen product to selectedProduct, where the observer in
     * onCreateContentView rebinds the price and name; closing the popup pops the whole pay screen.
     */
    private fun showDiscountPopup(discountPopupData: DiscountPopupData) {
        VipDiscountPopupView(
            owner = this,
            data = discountPopupData,
            onBuyClicked = { _, product ->
                getViewModel().selectedProduct.postValue(product)
            },
            onCloseClicked = {
                screenNavigator?.pop()
            }
        ).show()
    }

    /**
     * The presenter gets first claim on back, and the base handling runs only when
     * processBackPressed returns false.
     */
    override fun handleBackPressed(): Boolean {
        return if (presenter.processBackPressed()) {
            true
        } else {
            super.handleBackPressed()
        }
    }

    override fun isFullscreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setTitle("支付")
        getNavigationBar().setTitleColor(resources.getColor(R.color.base_text_dark_gray, null))
        val mainBuyVipPayFragmentBinding = MainBuyVipPayFragmentBinding.inflate(inflater, container, false)
        binding.set(mainBuyVipPayFragmentBinding)
        // Without a retained selection the product from the arguments becomes the selection
        val product = getViewModel().selectedProduct.value
        if (product == null) {
            // postValue delivers later on the main thread, so the selectedProduct observer
            // registered below is what binds this product.
            getViewModel().selectedProduct.postValue(getViewModel().arguments.product)
        } else {
            // A retained product is bound at once; the observer registered below also receives it
            // again when the view becomes active.
            bindProduct(product)
        }
        mainBuyVipPayFragmentBinding.alipayContainer.setOnClickListener {
            presenter.payWithAlipay()
        }
        mainBuyVipPayFragmentBinding.wxPayContainer.setOnClickListener {
            presenter.pay()
        }
        getViewModel().payDoneEvent.observe(viewLifecycleOwner) {
            showConfirmPayDialog()
        }
        getViewModel().discountPopupEvent.observe(viewLifecycleOwner) {
            showDiscountPopup(it)
        }
        getViewModel().selectedProduct.observe(viewLifecycleOwner) {
            bindProduct(it!!)
        }
        return mainBuyVipPayFragmentBinding.root
    }

    /**
     * Prices are read as hundredths, for example 1990 becomes 19.9, and the "#.##" pattern drops
     * trailing zeros, so 2000 shows as 20.
     */
    fun bindProduct(product: MemberProduct) {
        val moneyFormat = DecimalFormat("#.##")
        binding.binding.priceTextView.setText(moneyFormat.format(product.price / 100.0))

        // Only a discount of exactly zero hides the discount row; 500, for example, shows as
        // "-¥5".
        if (product.discount_price != 0) {
            binding.binding.discountContainer.visibility = View.VISIBLE
            val discountMoney = DecimalFormat("#.##").format(product.discount_price / 100.0)
            binding.binding.discountMoneyTextView.setText("-¥${discountMoney}")
        } else {
            binding.binding.discountContainer.visibility = View.GONE
        }

        binding.binding.tvProductName.setText(product.name)
    }

}

/*
 * Shows the purchase-success screen. When the product name from the arguments is neither null nor
 * blank, it is written into the tip text. The OK button runs the same path as system back, which
 * pops the navigator back to BuyVipFragment and then also runs the base back handling.
 */
package tv.solrozo.modules.main.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.main.databinding.MainBuyVipPaySuccessFragmentBinding

class BuyVipPaySuccessFragment : BaseScreenFragment<BuyVipPaySuccessArguments, BuyVipPaySuccessViewModel, BuyVipPaySuccessPresenter>() {

    val binding = ViewBindingHolder<MainBuyVipPaySuccessFragmentBinding>(this)

    /**
     * popTo runs before the base handling, so both the OK button and system back return to
     * BuyVipFragment.
     */
    override fun handleBackPressed(): Boolean {
        screenNavigator?.popTo(BuyVipFragment::class.java)
        return super.handleBackPressed()
    }

    override fun isFullscreen(): Boolean = true

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mainBuyVipPaySuccessFragmentBinding = MainBuyVipPaySuccessFragmentBinding.inflate(inflater, container, false)
        binding.set(mainBuyVipPaySuccessFragmentBinding)
        // A null or blank name leaves the layout's own tip text unchanged.
        if (getViewModel().arguments.productName.isNullOrBlank() == false) {
            binding.binding.tvTip.setText("您已成功开通星河${getViewModel().arguments.productName}")
        }
        binding.binding.okButton.setOnClickListener {
            handleBackPressed()
        }
        return mainBuyVipPaySuccessFragmentBinding.root
    }

}

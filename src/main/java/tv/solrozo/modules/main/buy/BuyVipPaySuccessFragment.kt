package tv.solrozo.modules.main.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import navigation.popToScreen
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.modules.main.databinding.MainBuyVipPaySuccessFragmentBinding

class BuyVipPaySuccessFragment : BaseScreenFragment<BuyVipPaySuccessArguments, BuyVipPaySuccessViewModel, BuyVipPaySuccessPresenter>() {

    val binding = ViewBindingHolder<MainBuyVipPaySuccessFragmentBinding>(this)

    /**
     * Returns to the purchase screen on back, then still runs default handling.
     */
    override fun onBackPressed(): Boolean {
        navigator?.popToScreen(BuyVipFragment::class.java)
        return super.onBackPressed()
    }

    override fun isStatusBarTransparent(): Boolean = true

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val mainBuyVipPaySuccessFragmentBinding = MainBuyVipPaySuccessFragmentBinding.inflate(inflater, container, false)
        binding.set(mainBuyVipPaySuccessFragmentBinding)
        // Null or blank names keep the layout's default tip text.
        if (viewModel.arguments.productName.isNullOrBlank() == false) {
            binding.get().tvTip.setText("您已成功开通星河${viewModel.arguments.productName}")
        }
        // The OK button reuses back handling so both paths leave the same way.
        binding.get().okButton.setOnClickListener {
            onBackPressed()
        }
        return mainBuyVipPaySuccessFragmentBinding.root
    }

}

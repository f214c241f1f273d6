package tv.solrozo.modules.main.buy

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import java.text.DecimalFormat
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.modules.main.databinding.MainBuyVipDiscountBinding

/**
 * The discount offered when leaving the VIP pages: the product at its lower price, a countdown
 * until the offer ends, and a badge for new users. Buying hands the product back; closing, or the
 * countdown running out, calls onCloseClicked.
 */
class VipDiscountPopupView private constructor(
    owner: RootScreenFragment,
    private val binding: MainBuyVipDiscountBinding,
    private val data: DiscountPopupData,
    private val onBuyClicked: (VipDiscountPopupView, MemberProduct) -> Unit,
    private val onCloseClicked: (VipDiscountPopupView) -> Unit,
) : BaseDialog(owner, binding.root, false) {

    constructor(
        owner: RootScreenFragment,
        data: DiscountPopupData,
        onBuyClicked: (VipDiscountPopupView, MemberProduct) -> Unit,
        onCloseClicked: (VipDiscountPopupView) -> Unit,
    ) : this(owner, MainBuyVipDiscountBinding.inflate(LayoutInflater.from(owner.requireContext())), data, onBuyClicked, onCloseClicked)

    private val moneyFormat = DecimalFormat("#.##")

    private val timer = object : CountDownTimer(data.expireCountdown, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val seconds = millisUntilFinished / 1000
            binding.discountDescTextView.text = String.format("%02d:%02d 后优惠结束", seconds / 60, seconds % 60)
        }

        override fun onFinish() {
            close()
        }
    }

    init {
        val product = data.product
        binding.discountNewUserView.visibility = if (data.isNewUser) View.VISIBLE else View.GONE
        binding.discountTextView.text = "立减${moneyFormat.format(product.discount_price / 100.0)}元"
        binding.payTextView.text = "¥${moneyFormat.format(product.price / 100.0)} ${product.name}"
        binding.payButton.setOnClickListener {
            timer.cancel()
            dismiss()
            onBuyClicked(this, product)
        }
        binding.discountCloseButton.setOnClickListener {
            close()
        }
        timer.start()
    }

    private fun close() {
        timer.cancel()
        dismiss()
        onCloseClicked(this)
    }
}

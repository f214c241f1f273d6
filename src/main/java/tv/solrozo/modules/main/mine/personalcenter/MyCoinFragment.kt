/*
 * Builds the coin screen, which shows the balance and the rule texts taken from the arguments, a
 * paged vertical list of coin records and a horizontal strip of withdrawal coupons. The presenter
 * fills the view model's LiveData (records, couponData, and the withdrawal, close and error
 * events), and the observers here draw them. User actions go back to the presenter: the rules
 * button, the cash button, coupon taps and the withdrawal dialog choices. The view model's
 * selectedCouponIndex is shared by onCouponClick, isCouponSelected and updateCoupons. Observers
 * are registered before the cached values are read, so data kept by the view model is drawn at
 * once and only missing data is requested.
 */
package tv.solrozo.modules.main.mine.personalcenter

import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.delay
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.R
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.modules.main.components.popup.ActivityRuleType
import tv.solrozo.modules.main.components.popup.RegulationPopupView
import tv.solrozo.modules.main.databinding.MainMineMyCoinFragmentBinding
import tv.solrozo.modules.main.mine.MyKTVGiftArguments
import tv.solrozo.modules.main.mine.MyKTVGiftFragment
import app.personalcenter.WithdrawalListener
import app.personalcenter.WithdrawalNoticeDialog

class MyCoinFragment : BaseScreenFragment<MyCoinArguments, MyCoinViewModel, MyCoinPresenter>(), CouponActionListener, WithdrawalListener {

    private val binding = ViewBindingHolder<MainMineMyCoinFragmentBinding>(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle("我的金币")
        binding.set(MainMineMyCoinFragmentBinding.inflate(inflater, container, false))

        val fragment = this

        getNavigationBar().addRightButton("金币规则") {
            presenter.launchWithLoading {
                RegulationPopupView.show(ActivityRuleType.Coin.index, fragment)
            }

        }

        binding.binding.coinCountTextView.text = getViewModel().arguments.coinInfo.amount.toString()

        // Each rule string becomes its own 14dp gray TextView appended to tipsContainer, so an
        // empty rule list adds nothing.
        getViewModel().arguments.coinInfo.rule.forEach { description ->
            binding.binding.tipsContainer.addView(TextView(requireContext()).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                setTextColor(ContextCompat.getColor(BaseApplication.instance, R.color.base_text_gray))
                text = description
            })
        }

        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.binding.myCoinRecyclerView.layoutManager = layoutManager

        // Load the next page once the list is scrolled into its last ten records
        binding.binding.myCoinRecyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val records = getViewModel().records.value ?: return
                if (records.isNullOrEmpty()) return
                // Lists of ten or fewer records never ask for another page.
                if (records.size <=10) return

                val lastPosition = layoutManager.findLastVisibleItemPosition()
                // For example, with 30 records, paging starts once the last visible position
                // passes 20, meaning position 21 or later.
                if (lastPosition > records.size - 10) {
                    presenter.loadMoreCoinList()
                }
            }
        })

        binding.binding.myCoinRecyclerView.adapter = MyCoinAdapter(this)

        val displayWidth = DisplayUtils.getScreenSize(requireActivity()).width
        // The screen width minus a 16dp margin on each side and a 10dp gap, halved, gives the
        // width of each coupon so that two fit side by side; at 1080px and density 3 that is (1080
        // - 96 - 30) / 2 = 477px.
        val padding = displayWidth - DisplayUtils.dpToPx(BaseApplication.instance, 16f) * 2 - DisplayUtils.dpToPx(BaseApplication.instance, 10f)
        val coinWidth = padding / 2

        binding.binding.couponRecyclerView.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        binding.binding.couponRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Each coupon gets 5dp on both sides, so neighbours are 10dp apart, which matches
                // the gap subtracted from the width above.
                outRect.left = DisplayUtils.dpToPx(BaseApplication.instance, 5f)
                outRect.right = outRect.left
            }
        })
        binding.binding.couponRecyclerView.adapter = MyCoinCouponAdapter(this, coinWidth, null, this)

        binding.binding.cashButton.setOnClickListener {
            presenter.showWithdrawalPopupView()
        }

        binding.binding.ktvGiftTextView.setOnClickListener {
            screenNavigator?.openWithArguments(MyKTVGiftFragment::class.java, MyKTVGiftArguments())
        }

        getViewModel().couponData.observe(viewLifecycleOwner) {
            updateCoupons(it)
        }

        getViewModel().records.observe(viewLifecycleOwner) {
            updateRecords(it)
        }

        getViewModel().withdrawalEvent.observe(viewLifecycleOwner) {
            WithdrawalNoticeDialog(this, it, this).show()
        }

        getViewModel().closeEvent.observe(viewLifecycleOwner) {
            safeClose()
        }

        getViewModel().errorEvent.observe(viewLifecycleOwner) {
            showErrorDialog(it)
        }

        // Because apply returns the list itself, reloadCoinList runs only when no records are
        // cached yet; otherwise the cached list is drawn without a request.
        getViewModel().records.value?.apply {
            updateRecords(this)
        } ?: presenter.reloadCoinList()


        getViewModel().couponData.value?.apply {
            updateCoupons(this)
        } ?: presenter.requestCouponList()

        return binding.binding.root
    }

    private fun updateRecords(list: List<MyCoinRecordModel>) {
        // The cast relies on the MyCoinAdapter set on this list during view creation; the
        // adapter's list is replaced wholesale and then fully redrawn.
        val adapter = (binding.binding.myCoinRecyclerView.adapter as MyCoinAdapter)
        adapter.coinList.clear()
        adapter.coinList.addAll(list)
        adapter.notifyDataSetChanged()
    }

    override fun onCouponClick(adapter: MyCoinCouponAdapter, position: Int) {
        // Taps are ignored when there is no coupon data, the position is out of range, the coupon
        // is not isAble, needCoupon is false, or the coupon is already selected.
        val couponData = getViewModel().couponData.value ?: return
        val coupon = couponData.couponList.elementAtOrNull(position) ?: return
        if (!coupon.isAble) return
        if (!couponData.needCoupon) return
        if (getViewModel().selectedCouponIndex == position) return

        val oldIndex = getViewModel().selectedCouponIndex
        getViewModel().selectedCouponIndex = position

        // An old index of -1 means nothing was selected, so only the newly selected item is
        // redrawn.
        if (oldIndex >= 0) {
            adapter.notifyItemChanged(oldIndex)
        }
        adapter.notifyItemChanged(position)
    }

    override fun isCouponSelected(adapter: MyCoinCouponAdapter, position: Int): Boolean {
        // True only for the coupon that is currently selected.
        return getViewModel().selectedCouponIndex == position
    }

    override fun onCancelWithdrawal(view: WithdrawalNoticeDialog) {
        showToast("提现取消")
    }

    /**
     * Called from WithdrawalNoticeDialog when the user confirms; the withdrawal itself is left to
     * the presenter.
     */
    override fun onContinueWithdrawal(view: WithdrawalNoticeDialog) {
        presenter.withDrawal()
    }

    private fun updateCoupons(couponData: QueryCoinWithdrawCouponResponse) {
        // An empty coupon list hides both the strip and its divider, and it leaves
        // selectedCouponIndex as it was.
        if (couponData.couponList.isEmpty()) {
            binding.binding.couponRecyclerView.setVisibility(View.GONE)
            binding.binding.couponDividerView.setVisibility(View.GONE)
            return
        }

        binding.binding.couponRecyclerView.setVisibility(View.VISIBLE)
        binding.binding.couponDividerView.setVisibility(View.VISIBLE)

        val adapter = (binding.binding.couponRecyclerView.adapter as MyCoinCouponAdapter)
        // Preselect the first coupon marked as the best available one
        getViewModel().selectedCouponIndex = -1
        for (i in 0 until couponData.couponList.size) {
            val coupon = couponData.couponList[i]
            if (coupon.isMaxAble) {
                getViewModel().selectedCouponIndex = i
                break
            }
        }
        // The new data and selection are stored before notifyDataSetChanged, so isCouponSelected
        // answers with the fresh index during the redraw.
        adapter.couponData = couponData
        adapter.notifyDataSetChanged()
    }

    // Closes right away when resumed, otherwise retries once after a short delay
    private fun safeClose() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            screenNavigator?.pop()
        } else {
            // The screen is checked again after 200 ms and popped only if it has resumed by then;
            // otherwise it stays open.
            presenter.launchWithLoading {
                delay(200)
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    screenNavigator?.pop()
                }
            }
        }
    }

    private fun showErrorDialog(tips: String) {
        // Empty error messages are dropped without showing a dialog.
        if (tips.isEmpty()) return
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
        builder.setMessage(tips)
        builder.setPositiveText("确定")
        builder.setOnPositiveClick {
            it.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }
}

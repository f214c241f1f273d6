package tv.solrozo.modules.main.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tv.solrozo.modules.main.databinding.MainBottomGiftDialogBinding

/**
 * The gift panel under an activity work: pick a gift and a count (1, 10 or 99), pay in diamonds.
 * Arguments: workId, activityId. The host shows loading while a gift is sent, opens the diamond
 * shop on recharge, and plays the gift's animation with the diamonds spent once it is sent.
 */
class GiftBottomDialog(
    private val showLoading: (Boolean) -> Unit = {},
    private val onRecharge: () -> Unit = {},
    private val onGiftSent: (svgaUrl: String, amount: Int) -> Unit = { _, _ -> },
) : BottomSheetDialogFragment() {

    private val viewModel: GiftViewModel by viewModels()
    private val adapter = GiftAdapter()
    private var binding: MainBottomGiftDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore) through the no-arg constructor, the
        // panel has lost its host's callbacks, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MainBottomGiftDialogBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val workId = arguments?.getInt("workId") ?: 0
        val activityId = arguments?.getInt("activityId") ?: 0

        binding.rvGift.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val previous = adapter.selectedPosition
            adapter.selectedPosition = position
            adapter.notifyItemChanged(previous)
            adapter.notifyItemChanged(position)
            showSelectedGift()
        }
        binding.rvGift.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // Loads the next page once the last visible gift is within 5 of the end.
                if (layoutManager.findLastVisibleItemPosition() > adapter.itemCount - 5) {
                    viewModel.loadMoreGiftList()
                }
            }
        })

        val countButtons = listOf(binding.btn1 to 1, binding.btn10 to 10, binding.btn99 to 99)
        countButtons.forEach { (button, count) ->
            button.setOnClickListener {
                viewModel.giftCount = count
                countButtons.forEach { (other, _) -> other.isSelected = other === button }
            }
        }
        binding.btn1.isSelected = viewModel.giftCount == 1

        binding.btnRecharge.setOnClickListener {
            dismiss()
            onRecharge()
        }
        binding.btnSubmit.setOnClickListener {
            val gift = adapter.getItem(adapter.selectedPosition) ?: return@setOnClickListener
            val amount = gift.price * viewModel.giftCount
            viewModel.submitGift(workId, activityId, gift.id, showLoading) {
                onGiftSent(gift.svga_url, amount)
                dismiss()
            }
        }

        viewModel.giftList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            showSelectedGift()
        }
        viewModel.personalInfo.observe(viewLifecycleOwner) {
            binding.tvMoney.text = it.diamond.amount.toString()
        }
        viewModel.loadGiftList()
        viewModel.requestPersonalInfoIfNecessary()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun showSelectedGift() {
        binding?.tvGiftName?.text = adapter.getItem(adapter.selectedPosition)?.name ?: ""
    }
}

package tv.solrozo.components.ad

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.solrozo.components.databinding.ComponentsRewardFinishDialogBinding
import tv.solrozo.libraries.ui.dialog.BaseDialog

/**
 * 激励视频看完后的弹窗：显示获得的鲜花与今日剩余次数，可再看一次。只能用按钮关闭，宽度铺满屏幕。
 */
class RewardFinishDialog private constructor(
    context: Context,
    binding: ComponentsRewardFinishDialogBinding,
    residue: Int,
    reward: Int,
    onAgain: () -> Unit,
) : BaseDialog(context, binding.root, cancelable = false) {

    constructor(context: Context, residue: Int, reward: Int, onAgain: () -> Unit) :
        this(context, ComponentsRewardFinishDialogBinding.inflate(LayoutInflater.from(context)), residue, reward, onAgain)

    init {
        binding.tvTitle.text = "恭喜获得奖励"
        binding.tvFlowerAmount.text = "鲜花+$reward"
        binding.tvReset.text = "今日还可观看${residue}次"
        binding.btCancel.setOnClickListener { dismiss() }
        // Watching again closes this dialog first; the next ad brings its own.
        binding.btSure.setOnClickListener {
            dismiss()
            onAgain()
        }
    }

    override fun show() {
        super.show()
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

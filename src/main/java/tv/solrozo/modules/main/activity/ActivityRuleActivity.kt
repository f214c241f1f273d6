package tv.solrozo.modules.main.activity

import android.content.Context
import android.content.Intent
import tv.solrozo.base.BaseVMActivity
import tv.solrozo.modules.main.databinding.MainActivityRuleBinding

/**
 * The rules of one activity, one rule per line.
 */
class ActivityRuleActivity : BaseVMActivity<RuleViewModel, MainActivityRuleBinding>() {

    companion object {
        fun start(context: Context, activityId: Int) {
            val intent = Intent(context, ActivityRuleActivity::class.java)
            intent.putExtra("activityId", activityId)
            context.startActivity(intent)
        }
    }

    private val activityId: Int by lazy {
        intent.getIntExtra("activityId", 0)
    }

    override fun initData() {
        startObserve()
        viewModel.getActivityRule(activityId)
    }

    override fun initListeners() {
        applyStatusBar(binding.titleLayout, false)
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun startObserve() {
        viewModel.rules.observe(this) { rules ->
            binding.tvRule.text = rules.joinToString("\n") { it.text }
        }
    }

    override fun initView() {
    }
}

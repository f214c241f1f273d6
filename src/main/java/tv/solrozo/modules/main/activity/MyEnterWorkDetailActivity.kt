package tv.solrozo.modules.main.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.XPopup
import tv.solrozo.base.BaseVMActivity
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.social.WXShareScene
import tv.solrozo.modules.main.databinding.MainActivityMyEnterWorkDetailBinding

/**
 * One work the user entered in an activity: its votes, flowers and gifts with their rankings, and
 * the vote, flower and gift histories in three pages. The work can be shared to WeChat or
 * withdrawn.
 */
class MyEnterWorkDetailActivity : BaseVMActivity<EnterWorkDetailViewModel, MainActivityMyEnterWorkDetailBinding>() {

    companion object {
        fun start(context: Context, activityId: Int, workId: Int) {
            val intent = Intent(context, MyEnterWorkDetailActivity::class.java)
            intent.putExtra("activityId", activityId)
            intent.putExtra("workId", workId)
            context.startActivity(intent)
        }

        private val TAB_TITLES = listOf("投票", "鲜花", "礼物")
    }

    /**
     * Opened from the entered-work list with the whole row, or by command with the two ids.
     */
    private val workInfo: EnterWorkInfo? by lazy {
        intent.getSerializableExtra("workInfo") as? EnterWorkInfo
    }
    private val activityId: Int by lazy {
        workInfo?.activity?.activity_id ?: intent.getIntExtra("activityId", 0)
    }
    private val workId: Int by lazy {
        workInfo?.work_id ?: intent.getIntExtra("workId", 0)
    }

    override fun initData() {
        startObserve()
        workInfo?.let { showDetail(it) }
        viewModel.loadWorkDetail(activityId, workId)
    }

    override fun initListeners() {
        applyStatusBar(binding.titleLayout, false)
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Inviting votes needs a bound phone; the share goes out once binding succeeded.
        binding.shareButton.setOnClickListener {
            viewModel.checkBindPhone(this) { error ->
                if (error == null) {
                    viewModel.shareToWeixin(AccountManager.currentAccount()?.id ?: 0, workId, WXShareScene.Session)
                }
            }
        }
        binding.deleteButton.setOnClickListener {
            XPopup.Builder(this)
                .asCustom(WorkDeleteDialog(this) {
                    viewModel.deleteActivityWork(activityId, workId)
                    finish()
                })
                .show()
        }
    }

    private fun startObserve() {
        viewModel.detail.observe(this) {
            showDetail(it)
        }
    }

    private fun showDetail(info: EnterWorkInfo) {
        binding.tvWorkname.text = info.name
        binding.tvVote.text = "${info.poll_amount}票 第${info.poll_ranking}名"
        binding.tvFlower.text = "${info.flower_amount}朵 第${info.flower_ranking}名"
        binding.tvDiamond.text = "${info.diamond_amount}钻 第${info.diamond_ranking}名"
        Glide.with(binding.ivWorkLogo).load(info.logo_url).into(binding.ivWorkLogo)
        // The pages are set up once, when the activity's state is first known; an ended activity
        // takes no more gifts.
        if (binding.viewPager.adapter == null) {
            showPages(info.activity.state == 3)
        }
    }

    private fun showPages(finished: Boolean) {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = TAB_TITLES.size

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> WorkVoteDetailFragment.newInstance(workId, activityId, finished)
                1 -> WorkFlowerDetailFragment.newInstance(workId, activityId, finished)
                else -> WorkGiftDetailFragment.newInstance(workId, activityId, finished)
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = TAB_TITLES[position]
        }.attach()
    }

    override fun initView() {
    }
}

package tv.solrozo.modules.main.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.account.AccountManager
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.modules.main.databinding.MainMineSettingFragmentBinding

/**
 * Settings: profile, WeChat binding, teen mode and the blacklist for a logged-in user; cache and
 * downloaded works with their sizes; feedback and about; closing the account and logging out.
 */
class SettingFragment : NoneArgumentsScreenFragment<SettingViewModel, SettingPresenter>() {
    private val bindingHolder = ViewBindingHolder<MainMineSettingFragmentBinding>(this)

    private val cacheItem = TextButtonSettingItemData("清除缓存") {
        confirm("确定清除缓存么？") { presenter.clearCache() }
    }
    private val workItem = TextButtonSettingItemData("清除已下载作品") {
        confirm("确定清除已下载的作品么？") { presenter.clearWork() }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle("设置")
        val binding = MainMineSettingFragmentBinding.inflate(inflater, container, false)
        bindingHolder.set(binding)

        val items = mutableListOf<SettingItem>()
        if (AccountManager.isLoggedIn()) {
            items += TextButtonSettingItemData("编辑资料") {
                screenNavigator?.openWithArguments(EditMyInfoFragment::class.java)
            }
            items += TextButtonSettingItemData("绑定微信") { presenter.checkAndBindWeixin() }
            items += SwitchSettingItemData("青少年模式", false) { checked -> changeTeenMode(checked) }
            items += TextButtonSettingItemData("黑名单") {
                screenNavigator?.openWithArguments(UserBlackListFragment::class.java)
            }
            items += FloatSettingItem(10f)
        }
        items += cacheItem
        items += workItem
        items += FloatSettingItem(10f)
        items += TextButtonSettingItemData("意见反馈") {
            screenNavigator?.openWithArguments(FeedBackFragment::class.java)
        }
        items += TextButtonSettingItemData("关于") {
            screenNavigator?.openWithArguments(AboutFragment::class.java)
        }
        if (AccountManager.isLoggedIn()) {
            items += FloatSettingItem(10f)
            items += TextButtonSettingItemData("注销账号") {
                screenNavigator?.openWithArguments(DeleteAccountFragment::class.java, DeleteAccountArguments())
            }
            items += TextButtonSettingItemData("退出登录") {
                confirm("确定退出登录么？") {
                    AccountManager.logout()
                    screenNavigator?.pop()
                }
            }
        }
        val adapter = SettingAdapter(items)
        binding.settingListView.layoutManager = LinearLayoutManager(requireContext())
        binding.settingListView.adapter = adapter

        getViewModel().cacheSize.observe(viewLifecycleOwner) {
            cacheItem.value = it
            adapter.notifyItemChanged(items.indexOf(cacheItem))
        }
        getViewModel().workSize.observe(viewLifecycleOwner) {
            workItem.value = it
            adapter.notifyItemChanged(items.indexOf(workItem))
        }
        // The WeChat account belongs to someone else: binding it here needs the user's consent.
        getViewModel().changeBindCheck.observe(viewLifecycleOwner) { check ->
            confirm(check.message.ifEmpty { "该微信已绑定其他账号，是否换绑？" }) {
                presenter.bindWeixin(check.union_id, check.open_id)
            }
        }
        presenter.computeCacheSize()
        presenter.computeWorkSize()
        return binding.root
    }

    /**
     * Either way the teen-mode password is asked for first.
     */
    private fun changeTeenMode(enabled: Boolean) {
        AdolescentModelPasswordPopupView(this) { _, password ->
            presenter.changeTeenMode(if (enabled) 1 else 0, password) {
                showToast(if (enabled) "青少年模式已开启" else "青少年模式已关闭")
            }
        }.show()
    }

    private fun confirm(message: String, onConfirm: () -> Unit) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
        builder.setMessage(message)
        builder.setPositiveText("确定")
        builder.setNegativeText("取消")
        builder.setOnPositiveClick { dialog ->
            dialog.dismiss()
            onConfirm()
        }
        builder.create().show()
    }
}

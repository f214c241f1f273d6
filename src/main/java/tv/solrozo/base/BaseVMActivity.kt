/*
 * Base activity that creates its ViewModel and view binding through ActivityHelper, sets the
 * content view, injects TheRouter, and observes the ViewModel's loading flag. Then it calls the
 * subclass hooks initView, initListeners and initData, in that order. The flag drives one
 * LoadingDialogFragment held in loadingDialog: true shows it and false dismisses it. Showing
 * always dismisses the previous one first, so the activity holds at most one reference.
 */
package tv.solrozo.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.therouter.TheRouter
import tv.solrozo.base.dialog.LoadingDialogFragment

abstract class BaseVMActivity<VM : VMViewModel, VB : ViewBinding> : AppCompatActivity() {

    val helper: ActivityHelper by lazy { ActivityHelper(this) }
    lateinit var viewModel: VM
    lateinit var binding: VB
    private var loadingDialog: DialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel and binding are lateinit. This must run before binding.root and the LiveData
        // observer below use them.
        initBinding()
        setContentView(binding.root)
        // 初始化 TheRouter
        TheRouter.inject(this)
        
        // 监听 ViewModel 的 liveData
        viewModel.getLiveData().observe(this) { value ->
            when (value) {
                // Each true replaces any dialog already showing.
                true -> showLoading()
                false -> dismissLoading()
                // A null value leaves the current dialog as it is.
                null -> { /* 不做操作 */ }
            }
        }
        
        // The hooks run after binding and the loading observer exist, so subclasses can use both.
        initView()
        initListeners()
        initData()
    }

    /**
     * 应用状态栏设置
     */
    fun applyStatusBar(view: View, darkFont: Boolean) {
        // Settings on the ImmersionBar manager take effect only when init() is called at the end.
        val manager = ImmersionBar.with(this)
        manager.statusBarDarkFont(darkFont)
        manager.titleBar(view)
        manager.init()
    }

    abstract fun initView()
    abstract fun initListeners()
    abstract fun initData()

    /**
     * 初始化 binding, viewModel
     */
    fun initBinding() {
        @Suppress("UNCHECKED_CAST")
        viewModel = helper.createViewModel(this) as VM
        @Suppress("UNCHECKED_CAST")
        binding = helper.inflateBinding(layoutInflater) as VB
    }

    /**
     * 显示 Loading
     */
    fun showLoading() {
        showLoadingDialog(true)
    }

    /**
     * 隐藏 Loading
     */
    fun dismissLoading() {
        // dismissAllowingStateLoss does not throw after onSaveInstanceState, and the safe call
        // makes this a no-op when nothing is showing.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    fun showLoadingDialog(noDismiss: Boolean) {
        // The old dialog is dismissed first so repeated calls replace the dialog instead of
        // stacking them.
        dismissLoading()
        val dialog = LoadingDialogFragment.newInstance()
        if (noDismiss) {
            // When noDismiss is true, back presses and outside touches cannot cancel the dialog;
            // showLoading always passes true.
            dialog.isCancelable = false
        }
        val ft = supportFragmentManager.beginTransaction()
        ft.add(dialog, "loading_dialog")
        // commitAllowingStateLoss lets the dialog be added after state is saved, at the cost that
        // the add may be lost on restore.
        ft.commitAllowingStateLoss()
        loadingDialog = dialog
    }

}

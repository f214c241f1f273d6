/*
 * Base fragment that inflates its layout through data binding and keeps the binding only while the
 * view exists. When the view is created it runs three setup hooks in a fixed order. Loading show
 * and hide calls are passed to the host activity.
 */
package tv.solrozo.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseVMFragment<T : ViewDataBinding>(@LayoutRes private val layoutId: Int) :
        Fragment(layoutId) {
    private var binding: ViewDataBinding? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(inflater, getLayoutId(), container)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from holding a destroyed view tree, and any
        // later getBinding call throws.
        binding = null
    }

    fun createBinding(
            inflater: LayoutInflater,
            @LayoutRes layoutId: Int,
            container: ViewGroup?
    ): ViewDataBinding {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        val viewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)
        viewDataBinding.lifecycleOwner = this
        return viewDataBinding
    }

    /**
     * Throws IllegalStateException if called before onCreateView or after onDestroyView.
     */
    fun getBinding(): ViewDataBinding = checkNotNull(binding)

    @LayoutRes
    open fun getLayoutId(): Int = layoutId

    abstract fun initData()

    abstract fun initViews()

    abstract fun initObservers()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The hooks run before super.onViewCreated, so all three finish before the base class
        // handles the view.
        initData()
        initViews()
        initObservers()
        return super.onViewCreated(view, savedInstanceState)
    }

    fun showLoading() {
        val current = activity
        // Does nothing when the host is not a BaseVMActivity or the fragment is detached and
        // activity is null.
        if (current is BaseVMActivity<*, *>)
            current.showLoading()
    }


    fun hideLoading() {
        val current = activity
        if (current is BaseVMActivity<*, *>)
            current.dismissLoading()
    }
}

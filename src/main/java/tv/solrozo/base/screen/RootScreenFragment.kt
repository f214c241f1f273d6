/*
 * Base fragment for screens that passes results between screens and tracks nested children, state
 * wrappers and view-destroy observers. Results live in the host activity's ResultDataViewModel,
 * keyed by the class name of the screen that put them. A producer calls putResultData, and a
 * consumer that registered that producer class receives the result on its next onResume, which
 * also removes it. In onCreate the fragment joins a RootScreenFragment parent and runs its
 * wrappers in one child transaction.
 */
package tv.solrozo.base.screen

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.util2.ToastHelper
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.KeyboardListener
import tv.solrozo.libraries.navigation.NavigatableFragment

abstract class RootScreenFragment : NavigatableFragment(),
    KeyboardListener {

    var screenTag: String? = null
    /**
     * Notified after every onDestroyView; nothing here removes an observer, so it stays registered
     * for the fragment's lifetime.
     */
    private var viewDestroyObservers = ArrayList<DestroyViewCallback>()

    /**
     * Set in onCreate when the parent fragment is a RootScreenFragment.
     */
    var nested = false

    private companion object {
        private var pendingWork = ArrayList<Any>()
    }

    /**
     * Tries, in order, its own activity, a RootScreenFragment parent's host, this screen
     * navigator's top fragment, and then the router's top fragment; it throws when all of these
     * fail.
     */
    val hostActivity: FragmentActivity
        get() {
            val activity = this.activity
            if (activity != null) {
                return activity
            }

            val parent = parentFragment
            if (parent is RootScreenFragment) {
                // It's a nested Fragment
                return parent.hostActivity
            }

            val result = screenNavigator?.topFragment()
            if (result is RootScreenFragment) {
                return result.hostActivity
            }

            val routerResult = ScreenRouter.screenNavigator?.topFragment()

            // Excluding this fragment stops the getter from recursing into itself without end.
            if (routerResult is RootScreenFragment && routerResult !== this) {
                return routerResult.hostActivity
            }

            throw IllegalStateException("Fragment $this not attached to an activity.")
        }

    open fun onFragmentReady() {

    }

    /**
     * Looked up from the host activity's ViewModelProvider on each access, so all screens of one
     * activity share one instance.
     */
    val scopedDataStoreManager get(): ScopedDataStoreManager =
        ViewModelProvider(hostActivity).get(ScopedDataStoreManager::class.java)

    /**
     * Does nothing when the registry has no id for scope.
     */
    fun clearScopeForClass(scope: Class<*>) {
        val scopeId = scopedDataStoreManager.scopeRegistry().findScopeId(scope)
        if (scopeId == null) {
            return
        }
        scopedDataStoreManager.clearScope(scopeId)
    }

    fun clearScope(scopeId: String) {
        scopedDataStoreManager.clearScope(scopeId)
    }

    /**
     * Returns 0 rather than throwing when the fragment has no activity.
     */
    protected fun getColorCompat(@ColorRes resId: Int): Int {
        val activity = this.activity
        return if (activity != null) {
            ContextCompat.getColor(activity, resId)
        } else {
            0
        }
    }

    /**
     * Throws if the fragment is detached, or with ClassCastException if the activity is not a
     * ScreenActivity.
     */
    fun requireScreenActivity(): ScreenActivity {
        return requireActivity() as ScreenActivity
    }

    /**
     * Takes, and so removes, the result put by the screen class clazz; returns null if there is
     * none or it is not a BaseResultData.
     */
    fun getResultData(clazz: Class<*>): BaseResultData? {
        val viewModel = ViewModelProvider(hostActivity).get(
            ResultDataViewModel::class.java
        )
        return viewModel.takeResultSafely(clazz.name)
    }

    private val appIndex get(): Int {
        return BaseApplication.instance.getStatusBarHeight()
    }

    val screenNavigator
        get(): ScreenNavigator? {
            val activity = activity
            return if (activity is ScreenActivity) {
                activity.navigator()
            } else null
        }

    /**
     * Holds one callback per producer class; registering the same class again replaces the earlier
     * callback.
     */
    private val resultCallbacks = HashMap<Class<*>, (BaseResultData) -> Unit>()

    /**
     * clazz is the screen that puts the result (putResultData keys results by the putting
     * screen's class), block gets it on this screen's next resume.
     */
    protected fun <T: BaseResultData> registerResultDataClass(
        clazz: Class<*>,
        block: (T) -> Unit
    ) {
        // The cast to T is unchecked, so a result of another type fails only where block uses it
        // as T.
        resultCallbacks[clazz] = {
            @Suppress("UNCHECKED_CAST")
            if (it != null) block(it as T)
        }
    }

    protected abstract fun saveState(outState: Bundle)
    protected abstract fun restoreState(state: Bundle)

    /**
     * Runs the runnable only if the fragment is resumed when the posted block executes; it is
     * silently dropped if there is no activity now or the fragment is not resumed then.
     */
    fun runWhenResumed(runnable: Runnable) {
        val activity = this.activity
        activity?.runOnUiThread {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                runnable.run()
            }
        }
    }

    /**
     * Runs the runnable only if the fragment is still attached when the posted block executes;
     * with no activity now, the runnable is dropped.
     */
    protected fun runWhenAttached(runnable: Runnable) {
        val activity = this.activity
        activity?.runOnUiThread {
            if (this.activity != null) {
                runnable.run()
            }
        }
    }

    /**
     * Does nothing when the fragment is detached.
     */
    protected fun showToast(message: String) {
        val activity = this.activity
        if (activity != null) {
            ToastHelper.postToast(activity, message)
        }
    }

    protected fun showError(e: Throwable) {
        val activity = this.activity
        if (activity != null) {
            ToastHelper.showError(activity, e)
        }
    }

    abstract fun onWindowFocusChanged(hasFocus: Boolean)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentParent = parentFragment
        if (fragmentParent is RootScreenFragment) {
            nested = true
            fragmentParent.addChildFragment(this)
        }
        // Wrappers share one transaction, committed once after all of them; savedInstanceState is
        // null on first creation.
        if (fragmentWrappers.isNotEmpty()) {
            val manager = childFragmentManager
            val trans = manager.beginTransaction()
            for (wrapper in fragmentWrappers) {
                wrapper.saveState(savedInstanceState, manager, trans)
            }
            trans.commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        for (callback in viewDestroyObservers) {
            callback.onDestroyView()
        }
    }

    override fun onPause() {
        super.onPause()

        // Any pending entry is rejected
        for (work in pendingWork) {
            throw NullPointerException()
        }
    }

    override fun onResume() {
        super.onResume()
        // Any pending entry is rejected
        for (work in pendingWork) {
            throw NullPointerException()
        }

        // Example: screen B calls putResultData, which stores its result under B's class name;
        // this screen registered B::class.java, so on resume it takes that entry and calls the
        // callback once.
        for ((cls, callback) in resultCallbacks.entries) {
            val viewModel = ViewModelProvider(hostActivity).get(
                ResultDataViewModel::class.java
            )
            val data = viewModel.takeResult(cls.name)
            if (data != null) {
                callback(data)
            }
        }
    }

    /**
     * Uses this fragment's runtime class name as the key, overwriting any earlier unread result
     * from the same class.
     */
    fun putResultData(data: BaseResultData) {
        val viewModel = ViewModelProvider(hostActivity).get(
            ResultDataViewModel::class.java
        )
        viewModel.putResult(javaClass.name, data)
    }

    fun removeResultData() {
        val viewModel = ViewModelProvider(hostActivity).get(
            ResultDataViewModel::class.java
        )
        viewModel.removeResult(javaClass.name)
    }

    /**
     * Filled by each child in its own onCreate; entries are never removed here.
     */
    val childFragments = ArrayList<RootScreenFragment>()
    /**
     * Only wrappers added before onCreate are processed, because onCreate is the only place that
     * reads this list.
     */
    private val fragmentWrappers = ArrayList<FragmentStateHandler>()

    protected fun addChildFragment(childFragment: RootScreenFragment) {
        childFragments.add(childFragment)
    }

    fun addFragmentWrapper(wrapper: FragmentStateHandler) {
        fragmentWrappers.add(wrapper)
    }

    @Synchronized
    fun addViewDestroyObserver(observer: DestroyViewCallback) {
        viewDestroyObservers.add(observer)
    }


}

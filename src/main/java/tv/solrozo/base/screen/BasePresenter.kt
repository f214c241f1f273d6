/*
 * Base for screen presenters tied to a RootScreenFragment, with empty lifecycle hooks that
 * subclasses override as needed. viewModel must be assigned before any launch or loading helper is
 * called, since they all run on its viewModelScope and write its LiveData. Errors caught in
 * launched blocks pass through handleError to showMessage, which posts to resultEvent.
 * Activity-scoped view models hold results and scoped data, so they outlive this presenter.
 */
package tv.solrozo.base.screen

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import tv.solrozo.base.utils.Displayable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@Suppress("UNUSED")
abstract class BasePresenter {

    lateinit var viewModel: BaseViewModel<*>
    lateinit var lifecycle: Lifecycle
    var arguments: BaseArguments? = null
    /**
     * Null while no fragment is attached; activity, context, setResult and scopedDataStoreManager
     * then throw because of the non-null assertion.
     */
    internal var fragment: RootScreenFragment? = null
    private val scope = MainScope()
    val handler = Handler(Looper.getMainLooper())

    open fun onCreate(savedInstanceState: Bundle?) {}

    open fun onStart() {}

    open fun onViewCreated(savedInstanceState: Bundle?) {}

    open fun onResume() {}

    open fun onPause() {}

    open fun onStop() {}

    open fun onDestroyView() {}

    open fun onDestroy() {
        // Passing null removes every pending callback and message, so none runs after destruction.
        handler.removeCallbacksAndMessages(null)
    }

    open fun onSaveInstanceState(outState: Bundle?) {}

    fun setResult(data: BaseResultData) {
        // Results are keyed by the fragment's class name, so two screens of the same class share
        // one slot.
        ViewModelProvider(activity)[ResultDataViewModel::class.java]
            .putResult(fragment!!.javaClass.name, data)
    }

    val activity: FragmentActivity
        get() = fragment!!.requireActivity()

    val context: Context
        get() = fragment!!.requireContext()

    @Suppress("UNCHECKED_CAST")
    fun <T : RootScreenFragment> requireFragment() : T {
        // The cast is unchecked, so a wrong T only fails where the caller uses the result.
        return fragment as T
    }

    val fragmentOrNull: RootScreenFragment?
        get() = (fragment as? RootScreenFragment)

    val screenNavigator: ScreenNavigator?
        get() = fragment?.screenNavigator

    fun getScopedData(scope: Class<*>, modelClass: Class<*>): BaseScopedData {
        // Throws when the registry holds no id for the given scope class.
        val fromSupportScopedDataStore = scopedDataStoreManager.scopeRegistry().findScopeId(scope) ?: throw RuntimeException()
        return scopedDataStoreManager.getScopedData(
            fromSupportScopedDataStore,
            modelClass
        )
    }

    val scopedDataStoreManager: ScopedDataStoreManager
        get() = ViewModelProvider(activity)[ScopedDataStoreManager::class.java]

    fun launchSilence(block: suspend () -> Unit) {
        viewModel.viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                // Failures are ignored on purpose.
            }
        }
    }

    fun launchWithLoading(block: suspend () -> Unit) {
        viewModel.viewModelScope.launch {
            try {
                // Set directly rather than posted so the loading state is on before block runs;
                // finally clears it after success or failure.
                viewModel.loadingState.value = LoadingViewState(true)
                block()
            } catch (e: Throwable) {
                handleError(e)
            } finally {
                hideLoading()
            }
        }
    }

    fun launchWithoutLoading(block: suspend () -> Unit) {
        viewModel.viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }

    fun showLoading() {
        viewModel.loadingState.postValue(LoadingViewState(true))
    }

    fun hideLoading() {
        viewModel.loadingState.postValue(LoadingViewState(false))
    }

    fun showMessage(message: String) {
        viewModel.resultEvent.postValue(ResultData(message))
    }

    fun handleError(throwable: Throwable) {
        if (throwable is Displayable) {
            handleDisplayable(throwable)
        } else if (throwable !is CancellationException) {
            // Errors without a localized message show nothing.
            throwable.localizedMessage?.let { msg ->
                showMessage(msg)
            }
        }
    }

    fun handleDisplayable(displayable: Displayable) {
        displayable.displayMessage?.let {
            showMessage(it)
        }
    }

    fun runWhenResumedFromFragment(runnable: Runnable) {
        // Does nothing when no fragment is attached.
        fragment?.runWhenResumed(runnable)
    }

}

package tv.solrozo.base.screen

/**
 * Data that the loading overlay and the empty view of a screen show.
 */
data class LoadingViewState(val loading: Boolean = false, val text: String = "")

data class EmptyViewState(val visible: Boolean = false, val iconRes: Int = 0, val text: String = "")

/**
 * A message for the screen to show as a toast.
 */
class ResultData(val message: String)

/**
 * Marks a screen that owns a data scope (its scope id is its screen tag); BasePresenter.getScopedData
 * finds data by such a screen class.
 */
interface FragmentBehavior

fun interface DestroyViewCallback {
    fun onDestroyView()
}

/**
 * Runs when the owning fragment is created, with the restored bundle (or null) and the
 * transaction that adds child fragments.
 */
abstract class FragmentStateHandler {
    abstract fun saveState(bundle: android.os.Bundle?, fragmentManager: androidx.fragment.app.FragmentManager, transaction: androidx.fragment.app.FragmentTransaction)
}

/**
 * Observes only non-null values.
 */
class ObserverWrapper<T>(private val block: (T) -> Unit) : androidx.lifecycle.Observer<T?> {
    override fun onChanged(value: T?) {
        if (value != null) block(value)
    }
}

/**
 * State a router target reports so the router can refuse to run it.
 */
interface ScreenLifecycleState {
    fun isDestroyed(): Boolean
    fun isVisible(): Boolean
    fun isFinishing(): Boolean
    fun isResumed(): Boolean
}

/**
 * The same states for asynchronous targets.
 */
interface ScreenState : ScreenLifecycleState

/**
 * Checks that the account has a phone bound; verifyPhone asks the user to bind one and reports
 * whether that succeeded.
 */
interface PhoneBinder {
    fun isPhoneBound(): Boolean
    fun verifyPhone(callback: (Boolean) -> Unit)
}

/**
 * Starts a screen in an activity of its own.
 */
interface ScreenActivityStarter {
    fun <ArgumentsType : BaseArguments, ViewModelType : BaseViewModel<ArgumentsType>, PresenterType : BasePresenter> startActivity(
        rootFragmentClass: Class<out BaseScreenFragment<ArgumentsType, ViewModelType, PresenterType>>,
        arguments: ArgumentsType
    )
}

interface ScreenLauncher : ScreenActivityStarter {
    fun getActivity(): ScreenActivity

    fun createIntent(rootFragmentClass: Class<*>, arguments: BaseArguments?, context: android.content.Context?): android.content.Intent
}

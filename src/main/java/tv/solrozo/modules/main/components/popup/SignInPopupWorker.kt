package tv.solrozo.modules.main.components.popup

import h7.CallResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.AsyncModelWorker
import tv.solrozo.base.screen.BooleanResult
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import kotlin.reflect.KClass

class SignInPopupWorker : AsyncModelWorker<EmptyModel>() {
    override val modelClass: KClass<EmptyModel>
        get() = EmptyModel::class

    override fun isAutoStart(): Boolean {
        return true
    }

    override fun isRetryable(): Boolean {
        return true
    }

    override fun isCacheable(): Boolean {
        return true
    }

    override fun isBlocking(): Boolean {
        return false
    }

    /**
     * Fetches sign-in info and shows the popup only if today is not yet signed. The returned
     * lambda cancels this work.
     */
    override fun doAction(
        param: EmptyModel,
        callback: (CallResult) -> Unit
    ): (Throwable) -> Unit {
        val workScope = MainScope()

        workScope.launch {
            try {
                val callResult = NetworkManager.request(
                    SignInInfoRequest(),
                    SingInModel::class
                )

                val signInModel = callResult.data

                // Returns without calling the callback when the user has already signed in today.
                if (signInModel.is_sign_in) {
                    return@launch
                }

                val activeFragment =
                    ScreenRouter.getCurrentNavigator()?.getTopFragment()
                val rootScreenFragment =
                    if (activeFragment is RootScreenFragment) activeFragment else null

                // The popup needs a live RootScreenFragment whose activity is not finishing or
                // destroyed. Otherwise the callback reports false.
                if (rootScreenFragment == null
                    || rootScreenFragment.isDetached
                    || rootScreenFragment.activity == null
                    || rootScreenFragment.activity?.isFinishing == true
                    || rootScreenFragment.activity?.isDestroyed == true
                ) {
                    callback(
                        CallResult(
                            BooleanResult(false)
                        )
                    )
                    return@launch
                }

                SignInPopupView(
                    rootScreenFragment,
                    signInModel
                ).show()
            } catch (e: Throwable) {
                // a failure is reported the same way as a shown popup
            }

            // Reached after the popup is shown and also after any caught error, so both report
            // true.
            callback(
                CallResult(
                    BooleanResult(true)
                )
            )
        }

        // The cause passed in is attached to the cancellation so it can be traced.
        return { cause ->
            workScope.cancel(CancellationException(null, cause))
        }
    }
}

/*
 * Runs as an asynchronous worker that fetches the sign-in info and decides whether to show the
 * sign-in popup. doAction launches the request on a main-thread scope and reports through the
 * callback. It reports false when today is already signed or when no live RootScreenFragment is on
 * top. Otherwise it reports true, including after a failed request. It returns a function that
 * cancels that scope.
 */
package tv.solrozo.modules.main.components.popup

import app.util2.TryResult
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
import tv.solrozo.base.BaseModel

class SignInPopupWorker : AsyncModelWorker() {
    override val modelClass: KClass<EmptyModel>
        get() = EmptyModel::class

    /**
     * Casts the parameter to EmptyModel to match modelClass; any other BaseModel type throws
     * ClassCastException here.
     */
    override fun runAction(param: BaseModel, callback: (TryResult<Any>) -> Unit): (TryResult<Any>) -> Unit {
        return doAction(param as EmptyModel, callback)
    }

    fun isAutoStart(): Boolean {
        return true
    }

    override fun isRetryable(): Boolean {
        return true
    }

    fun isCacheable(): Boolean {
        return true
    }

    fun isBlocking(): Boolean {
        return false
    }

    fun doAction(
        param: EmptyModel,
        callback: (TryResult<Any>) -> Unit
    ): (TryResult<Any>) -> Unit {
        val workScope = MainScope()

        workScope.launch {
            try {
                val callResult = NetworkManager.request(
                    SignInInfoRequest(),
                    SingInModel::class
                )

                val signInModel = callResult.data

                // Reports false when the user has already signed in today.
                if (signInModel.is_sign_in) {
                    callback(
                        TryResult(
                            BooleanResult(false)
                        )
                    )
                    // Returning here skips the callback at the end, so this path reports only
                    // once.
                    return@launch
                }

                // Only the router's top fragment is considered, and only when it is a
                // RootScreenFragment, since the dialog takes that fragment as its host.
                val activeFragment =
                    ScreenRouter.screenNavigator?.topFragment()
                val rootScreenFragment =
                    if (activeFragment is RootScreenFragment) activeFragment else null

                // The popup is shown only when that fragment is attached and its activity exists
                // and is neither finishing nor destroyed; otherwise the result is false and no
                // dialog is created.
                if (rootScreenFragment == null
                    || rootScreenFragment.isDetached
                    || rootScreenFragment.activity == null
                    || rootScreenFragment.activity?.isFinishing == true
                    || rootScreenFragment.activity?.isDestroyed == true
                ) {
                    callback(
                        TryResult(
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

            callback(
                TryResult(
                    BooleanResult(true)
                )
            )
        }

        // The returned function cancels the whole scope, passing the exception from the given
        // result, if any, as the cancellation cause; a result with no exception gives a null
        // cause.
        return { cause ->
            workScope.cancel(CancellationException(null, cause.exceptionOrNull()))
        }
    }
}

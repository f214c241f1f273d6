package tv.solrozo.modules.main.user

import android.os.Bundle
import android.util.Range
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.BlackListManager

class UserActivityPresenter : BasePresenter() {

    companion object {
        fun handleError(presenter: UserActivityPresenter, e: Throwable) {
            presenter.run { onError(e) }
        }
    }

    lateinit var userActivityScopedData : UserActivityScopedData

    override fun onPresenterCreated(savedInstanceState: Bundle?) {
        super.onPresenterCreated(savedInstanceState)
        val clazz = getScreenScope().getKeyRegistry().keyFor(
            UserActivityFragment::class.java)
        // Scoped data cannot be found without a key for the fragment, so creation fails outright.
        if (clazz == null) {
            throw RuntimeException()
        }
        userActivityScopedData = getScreenScope().getScopedData(clazz, UserActivityScopedData::class.java)

        // The scoped data loads works for the user named in the screen arguments.
        userActivityScopedData.userId = (getViewModel() as UserActivityViewModel).getArguments().userId

    }

    fun getWorkList(): List<UserWork> {
        val localVal = (getViewModel() as UserActivityViewModel).liveData.value
        if (localVal != null && localVal.isNotEmpty()) {
            return localVal
        } else {
            reload()
            return emptyList()
        }
    }

    fun loadMore() {
        userActivityScopedData.loadMore( { result ->
            try {
                val itemRange = result.getOrThrow() as Range<*>
                // Posts only when the returned range is non-empty, e.g. lower 20 and upper 20
                // means nothing new and no update.
                if ((itemRange.upper as Number).toInt() - (itemRange.lower as Number).toInt() > 0) {
                    (getViewModel() as UserActivityViewModel).liveData.postValue(userActivityScopedData.getData())
                }
            } catch (e: Throwable) {
                // Errors from the load result, including a result that is not a range, go to the
                // shared error handler.
                handleError(this, e)
            }
        })
    }

    fun reload() {
        // A blocked user shows an empty list and no request is made.
        if (BlackListManager.isBlocked((getViewModel() as UserActivityViewModel).getArguments().userId)) {
            (getViewModel() as UserActivityViewModel)?.liveData?.postValue(emptyList())
            return
        }
        userActivityScopedData.reload { error -> if (error != null) { handleError(this, error) } else { (getViewModel() as UserActivityViewModel).liveData.postValue(userActivityScopedData.getData()) } }
    }
}

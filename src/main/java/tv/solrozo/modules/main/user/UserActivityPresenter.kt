/*
 * Feeds the user activity screen's live data from scoped data shared under the fragment's class.
 * onCreate must run first to bind that data and copy the user id. After that, reload and loadMore
 * post results, and a blacklisted user gets an empty list.
 */
package tv.solrozo.modules.main.user

import android.os.Bundle
import android.util.Range
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.BlackListManager

class UserActivityPresenter : BasePresenter() {

    companion object {
        fun handleError(presenter: UserActivityPresenter, e: Throwable) {
            presenter.run { handleError(e) }
        }
    }

    lateinit var userActivityScopedData : UserActivityScopedData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped data cannot be found without a scope for the fragment, so creation fails outright.
        userActivityScopedData = getScopedData(UserActivityFragment::class.java, UserActivityScopedData::class.java) as UserActivityScopedData

        userActivityScopedData.userId = (viewModel as UserActivityViewModel).arguments.userId

    }

    fun getWorkList(): List<UserWork> {
        val works = (viewModel as UserActivityViewModel).liveData.value
        // A non-empty cached list returns at once; otherwise a reload starts and the caller gets
        // an empty list, with the data arriving later through live data.
        if (works != null && works.isNotEmpty()) {
            return works
        } else {
            reload()
            return emptyList()
        }
    }

    fun loadMore() {
        userActivityScopedData.loadMore( { result ->
            try {
                val itemRange = result.getOrThrow() as Range<*>
                // Posts only when the loaded range grew: lower 20 and upper 30 gives 10 and posts,
                // while equal bounds post nothing.
                if ((itemRange.upper as Number).toInt() - (itemRange.lower as Number).toInt() > 0) {
                    (viewModel as UserActivityViewModel).liveData.postValue(userActivityScopedData.getData())
                }
            } catch (e: Throwable) {
                // Failures from the result or from the casts go to handleError.
                handleError(this, e)
            }
        })
    }

    fun reload() {
        // A blacklisted user gets an empty list without asking the scoped data.
        if (BlackListManager.isBlacklisted((viewModel as UserActivityViewModel).arguments.userId)) {
            (viewModel as UserActivityViewModel)?.liveData?.postValue(emptyList())
            return
        }
        userActivityScopedData.reload { error -> if (error != null) { handleError(this, error) } else { (viewModel as UserActivityViewModel).liveData.postValue(userActivityScopedData.getData()) } }
    }
}

/*
 * Drives loading of one user's works through UserWorkScopedData, fetched in onCreate under the
 * UserWorkFragment key, and publishes each result to the view model's userWorks with postValue.
 * onCreate must run before cachedWorks, reload or loadMore, because the scoped data is a lateinit
 * field. For a blacklisted user, reload posts an empty list and requests nothing.
 */
package tv.solrozo.modules.main.user

import app.util2.TryResult
import android.os.Bundle
import android.util.Range
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.account.BlackListManager

class UserWorkPresenter : BasePresenter() {

    private lateinit var userWorkScopedData: UserWorkScopedData

    val cachedWorks: List<UserWork>
        get() {
            // 先检查 view model 缓存是否可用
            val works = (viewModel as UserWorkViewModel).userWorks.value
            // An empty cached list counts as missing, so it triggers a reload just like null.
            if (works != null && works.isNotEmpty()) {
                return works
            }

            // 否则，重新加载数据，并先返回空列表
            reload()
            return listOf()
        }

    fun loadMore() {
        userWorkScopedData.loadMore(fun(result: TryResult<Any>) {
            try {
                // The result is cast to a Range; a failed load or a failed cast both end in
                // handleError.
                val range = result.getOrThrow() as android.util.Range<Int>
                val delta = range.upper - range.lower
                // For example, a range of 20 to 20 gives a delta of 0, so nothing new is posted.
                if (delta <= 0) {
                    return
                }

                (viewModel as UserWorkViewModel).userWorks.postValue(userWorkScopedData.getData())
            } catch (e: Throwable) {
                handleError(e)
            }
        })
    }

    fun reload() {
        val blackListManager = BlackListManager
        val userId = (viewModel as UserWorkViewModel).arguments.userId
        if (blackListManager.isBlacklisted(userId)) {
            (viewModel as UserWorkViewModel).userWorks.postValue(listOf())
            return
        }
        userWorkScopedData.reload(fun(error: Throwable?) {
            if (error != null) {
                handleError(error)
                return
            }
            (viewModel as UserWorkViewModel).userWorks.postValue(userWorkScopedData.getData())
        })
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        userWorkScopedData =
            getScopedData(UserWorkFragment::class.java, UserWorkScopedData::class.java) as UserWorkScopedData

        // The scoped data is told which user to load, taken from the screen arguments.
        userWorkScopedData.userId = (viewModel as UserWorkViewModel).arguments.userId
    }
}

/*
 * Holds a paged list of items for a video list screen, where subclasses fetch pages through
 * doReload and doLoadMore and report back through a callback with an optional onFinished hook.
 * reload replaces the list and loadMore appends to it, reporting the appended index range. Each
 * instance listens on the default EventBus from construction until onClear, and clears its list on
 * a logout event when needLogin is set. Only sum is left without @Transient, so the list and the
 * paging flags start from their defaults after deserialization.
 */
package tv.solrozo.components.ui.video.player

import android.util.Range
import tv.solrozo.components.account.LogoutEvent
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.util2.TryResult
import tv.solrozo.base.NoneException
import tv.solrozo.base.screen.BaseScopedData
import tv.solrozo.components.account.AccountManager

@Serializable
abstract class VideoListScopedData<T : ArgumentSource> : BaseScopedData() {
    @Transient
    private var data: List<T> = emptyList()
    private var sum: Int = 0

    @Transient
    private var isLoadingMore = false
    @Transient
    private var hasMore = true

    @Transient
    open val needLogin = true

    abstract fun doReload(callback: (TryResult<List<T>>, (() -> Unit)?) -> Unit)

    abstract fun doLoadMore(callback: (TryResult<List<T>>, (() -> Unit)?) -> Unit)

    abstract fun onLogout()

    fun getData(): List<T> = data

    fun setData(data: List<T>) {
        this.data = data
    }

    fun getSum(): Int = sum

    fun setSum(sum: Int) {
        this.sum = sum
    }

    /**
     * The callback gets null on success and also on the logged-out shortcut, and gets the thrown
     * error otherwise, in which case data and hasMore stay unchanged.
     */
    fun reload(callback: (Throwable?) -> Unit) {
        if (needLogin && !AccountManager.isLoggedIn()) {
            data = listOf()
            onLogout()
            callback.invoke(null)
            return
        }

        doReload { result, onFinished ->
            try {
                this.data = result.getOrThrow() as List<T>
                // onFinished runs after data is replaced, so the subclass hook sees the new list.
                onFinished?.invoke()
                hasMore = true
                callback.invoke(null)
            } catch (e: Throwable) {
                callback.invoke(e)
            }
        }
    }

    fun loadMore(callback: (TryResult<Any>) -> Unit) {
        // Overlapping requests and exhausted paging both report NoneException instead of a real
        // error.
        if (isLoadingMore || !hasMore) {
            callback.invoke(TryResult(NoneException()))
            return
        }

        if (needLogin && !AccountManager.isLoggedIn()) {
            onLogout()
            callback.invoke(TryResult(NoneException()))
            return
        }

        isLoadingMore = true
        // Snapshot used to drop a page that arrives after a reload changed the list size, e.g. 20
        // items before the request but 10 after a reload.
        val beforeCount = data.size

        doLoadMore { result, onFinished ->
            try {
                if (beforeCount != data.size) {
                    // 已经刷新过，不需要加载更多了
                    callback.invoke(TryResult(NoneException()))
                    return@doLoadMore
                }

                val newData = result.getOrThrow() as List<T>
                if (newData.isEmpty()) {
                    hasMore = false
                    callback.invoke(TryResult(NoneException()))
                    return@doLoadMore
                }

                val mutableData = data.toMutableList()
                mutableData.addAll(newData)
                this.data = mutableData.toList()

                onFinished?.invoke()

                val currentCount = data.size
                // With 20 items before and 10 new ones this reports Range(20, 30), the index of
                // the first appended item and the size afterwards.
                callback.invoke(TryResult(Range(beforeCount, currentCount)))
            } catch (e: Throwable) {
                // A failure keeps paging open, so a later call can retry.
                hasMore = true
                callback.invoke(TryResult(e))
            } finally {
                // Runs on every path, including the early returns inside the lambda, so the next
                // loadMore is not blocked.
                isLoadingMore = false
            }
        }
    }

    init {
        // Registering here means every instance receives LogoutEvent until onClear unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onClear() {
        super.onClear()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onLogoutEvent(event: LogoutEvent) {
        if (needLogin) {
            data = listOf()
            onLogout()
        }
    }
}

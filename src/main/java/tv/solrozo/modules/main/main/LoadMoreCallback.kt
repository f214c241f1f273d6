package tv.solrozo.modules.main.main

import android.util.Range

import paging.CallResult

import tv.solrozo.modules.main.main.MainGalleryPresenter.Companion.reportError

/**
 * 加载更多回调
 */
internal class LoadMoreCallback(
    private val presenter: MainGalleryPresenter,
) : Function1<CallResult, Unit> {

    /**
     * The result is read as the index range of newly loaded items; a cast failure goes to
     * reportError.
     */
    override fun invoke(result: CallResult) {
        try {
            @Suppress("UNCHECKED_CAST")
            val loadResult = result.data as Range<Int>
            // An empty range means nothing new was loaded, so no state is posted.
            if (loadResult.upper - loadResult.lower > 0) {
                val eventLiveDataValue = presenter.viewModel().eventLiveData.value
                // Keeps the current draft and replaces the items with the full scoped list, not
                // just the new range.
                presenter.viewModel().eventLiveData.postValue(
                    MainGalleryState(
                        draft = eventLiveDataValue?.draft,
                        items = presenter.galleryScopedData.data,
                    )
                )
            }
        } catch (err: Throwable) {
            presenter.reportError(err)
        }
    }
}

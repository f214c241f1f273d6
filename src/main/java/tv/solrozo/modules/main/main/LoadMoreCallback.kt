/*
 * Handles a load-more result: when the returned range is non-empty it posts a new gallery state
 * that keeps the current draft and takes its works from the presenter's scoped data, and any
 * failure goes to the presenter's error handler.
 */
package tv.solrozo.modules.main.main

import android.util.Range

import app.util2.TryResult
/**
 * 加载更多回调
 */
internal class LoadMoreCallback(
    private val presenter: MainGalleryPresenter,
) : Function1<TryResult<*>, Unit> {

    override fun invoke(result: TryResult<*>) {
        try {
            @Suppress("UNCHECKED_CAST")
            val loadResult = result.getOrThrow() as Range<Int>
            // A range of 10 to 20 means items were added and the state is reposted; 10 to 10
            // leaves the state unchanged.
            if (loadResult.upper - loadResult.lower > 0) {
                val state = (presenter.viewModel as MainGalleryViewModel).galleryState.value
                (presenter.viewModel as MainGalleryViewModel).galleryState.postValue(
                    MainGalleryState(
                        draft = state?.draft,
                        works = presenter.galleryScopedData.getData(),
                    )
                )
            }
        } catch (err: Throwable) {
            // This receives errors from getOrThrow, from the cast to a range, and from building or
            // posting the state.
            presenter.onLoadError(err)
        }
    }
}

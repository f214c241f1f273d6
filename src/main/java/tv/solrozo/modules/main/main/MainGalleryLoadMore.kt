/*
 * Receives a load result and, when it holds a range with a positive width, republishes the gallery
 * state with the presenter's current works and the existing draft; any failure goes to the
 * presenter's error handler.
 */
package tv.solrozo.modules.main.main

import android.util.Range
import app.util2.TryResult

internal class MainGalleryLoadMore(
    private val presenter: MainGalleryPresenter
) : (TryResult<*>) -> Unit {
    override fun invoke(it: TryResult<*>) {

        try {
            val range = it.getOrThrow() as Range<*>
            // A range from 3 to 5 gives a width of 2, so the state is posted again; equal bounds
            // give 0, so nothing is posted.
            if ((range.upper as Number).toInt() - (range.lower as Number).toInt() > 0) {
                val draft = (presenter.viewModel as MainGalleryViewModel).galleryState.value?.draft
                (presenter.viewModel as MainGalleryViewModel).galleryState.postValue(
                    MainGalleryState(
                        draft = draft,
                        works = presenter.galleryScopedData.getData(),
                    )
                )
            }
        } catch (e: Throwable) {
            presenter.onLoadError(e)
        }
    }
}

/*
 * Posts Failed, the same state an upload completed with an error sets.
 */
package tv.solrozo.modules.solrozo.create.mv.share

internal fun ShareGalleryPresenter.onUploadVideoFailed() {
    val viewModel = viewModel as ShareGalleryViewModel
    viewModel.encodingState.postValue(EncodingState.Failed)
}

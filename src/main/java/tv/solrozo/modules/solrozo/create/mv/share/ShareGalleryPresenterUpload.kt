/*
 * Handles the end of an upload. On success it fills ShareGalleryViewModel.exportData from the
 * local file, the resolved target path and the preview size, then fetches a cover. On failure it
 * posts EncodingState.Failed.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.components.utils.UrlResolver
import android.net.Uri
import java.io.File

internal fun ShareGalleryPresenter.onUploadFinished(
    cause: Throwable?,
    file: File,
    targetPath: String,
    md5: String
) {
    if (cause == null) {
        val uri = Uri.fromFile(file)
        (viewModel as ShareGalleryViewModel).exportData = ShareMediaInfo(
            uri = uri,
            url = UrlResolver.resolveUrl(targetPath),
            duration = (viewModel as ShareGalleryViewModel).arguments.duration / 1000.0,
            width = previewUtils.getPreviewSize().getWidth().getValue(),
            height = previewUtils.getPreviewSize().getHeight().getValue(),
            size = file.length(),
            workPath = targetPath,
            workMd5 = md5
        )
        // Encoding is not marked Succeed here: callFetchCover is handed UploadFinishedCallback,
        // and that callback is what posts EncodingState.Succeed.
        callFetchCover(this, uri, UploadFinishedCallback(this))
    } else {
        onUploadFailed()
    }
}

internal fun ShareGalleryPresenter.onUploadFailed() {
    (viewModel as ShareGalleryViewModel).encodingState.postValue(EncodingState.Failed)
}

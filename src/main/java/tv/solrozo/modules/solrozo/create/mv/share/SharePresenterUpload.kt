/*
 * Turns an upload result into screen state: on success it builds ShareMediaInfo from the local
 * file and uploaded path, then fetches a cover whose callback marks encoding as succeeded; on
 * failure it posts EncodingState.Failed.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.components.utils.UrlResolver
import android.net.Uri
import java.io.File

/**
 * Handle the state of uploading.
 */
internal fun SharePresenter.handleUploadCompletion(
    file: File,
    targetPath: String,
    md5: String,
    error: Throwable?
) {
    // Handle result of uploading
    if (error == null) {
        val uri = Uri.fromFile(file)

        // The duration is arguments.duration divided by 1000.0, so 15000 becomes 15.0.
        screenModel.mediaInfo = ShareMediaInfo(
            uri,
            url = UrlResolver.resolveUrl(targetPath),
            duration = screenModel.arguments.duration.div(1000.0),
            width = previewUtils.size.width.value,
            height = previewUtils.size.height.value,
            size = file.length(),
            workPath = targetPath,
            workMd5 = md5
        )

        callGetCover(
            uri = uri,
            onSuccess = UploadSucceededHandler(this)
        )
    } else {
        screenModel.encodingState.postValue(
            EncodingState.Failed
        )
    }
}

internal fun SharePresenter.onUploadFailed() {
    screenModel.encodingState.postValue(EncodingState.Failed)
}

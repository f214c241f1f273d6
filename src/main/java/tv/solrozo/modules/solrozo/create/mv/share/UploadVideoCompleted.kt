/*
 * Turns the uploaded local file into a file Uri and bundles it with the resolved URL, size,
 * preview dimensions and md5 into the material. encodingState changes to Succeed only after the
 * cover step finishes.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import android.net.Uri
import java.io.File
import tv.solrozo.components.utils.UrlResolver

/**
 * On success this builds the ShareMaterial that finishSubmit requires; on error it only marks
 * encoding as failed and leaves encodedVideo untouched.
 */
internal fun ShareGalleryPresenter.onUploadVideoCompleted(file: File, url: String, md5: String, error: Throwable?) {
    if (error == null) {
        val uri = Uri.fromFile(file)
        val viewModel = viewModel as ShareGalleryViewModel
        // The duration argument is divided by 1000, so 15000 becomes 15.0.
        viewModel.encodedVideo = ShareMaterial(
                uri = uri,
                url = UrlResolver.getOriginUrl(url),
                duration = viewModel.arguments.duration.toDouble() / 1000,
                width = previewUtils.arguments.width.value,
                height = previewUtils.arguments.height.value,
                fileSize = file.length(),
                workPath = url,
                workMd5 = md5
        )
        // Succeed is posted only when getCover invokes this callback, so observers see success
        // after the cover is produced.
        getCover(uri) {
            viewModel.encodingState.postValue(EncodingState.Succeed)
        }
    } else {
        (viewModel as ShareGalleryViewModel).encodingState.postValue(EncodingState.Failed)
    }
}

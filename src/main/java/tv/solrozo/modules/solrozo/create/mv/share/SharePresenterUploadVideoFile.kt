/*
 * Handles the result of writing the encoded video file: on an error it posts EncodingState.Failed;
 * otherwise it builds a ShareMaterial from the file and stores it as screenModel.uploadData. It
 * then loads a cover from the file's uri and runs UploadSucceededHandler.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import android.net.Uri
import java.io.File
import tv.solrozo.components.utils.UrlResolver

internal fun SharePresenter.onUploadVideoFileResult(
    file: File,
    targetPath: String,
    md5: String,
    e: Throwable?
) {
    if (e != null) {
        screenModel.encodingState.postValue(EncodingState.Failed)
        return
    }

    val uri = Uri.fromFile(file)
    // Duration is divided by 1000.0, so 15000 becomes 15.0.
    val material = ShareMaterial(
        uri = uri,
        url = UrlResolver.getOriginUrl(targetPath),
        duration = screenModel.arguments.duration / 1000.0,
        width = previewUtils.arguments.width.value,
        height = previewUtils.arguments.height.value,
        fileSize = file.length(),
        workPath = targetPath,
        workMd5 = md5
    )
    // This must be set before submitAfterSave runs, which throws BusinessException while
    // uploadData is null.
    screenModel.uploadData = material

    getCover(uri) { UploadSucceededHandler(this).invoke(null) }
}

internal fun SharePresenter.markEncodingFailed() {
    screenModel.encodingState.postValue(EncodingState.Failed)
}

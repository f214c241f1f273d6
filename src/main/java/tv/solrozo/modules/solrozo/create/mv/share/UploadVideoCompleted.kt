package tv.solrozo.modules.solrozo.create.mv.share

import android.net.Uri
import java.io.File
import tv.solrozo.components.utils.UrlResolver

/**
 * On success this builds the ShareMaterial that finishSubmit requires; on error it only marks
 * encoding as failed and leaves encodeParams untouched.
 */
internal fun ShareGalleryPresenter.onUploadVideoCompleted(file: File, url: String, md5: String, error: Throwable?) {
    if (error == null) {
        val uri = Uri.fromFile(file)
        val viewModel = viewModel as ShareGalleryViewModel
        viewModel.encodeParams = ShareMaterial(
                uri = uri,
                coverUri = UrlResolver.getOriginUrl(url),
                duration = (viewModel.arguments as ShareGalleryArguments).duration.toDouble() / 1000,
                width = getPreviewUtils().argumentSet.width.value,
                height = getPreviewUtils().argumentSet.height.value,
                fileSize = file.length(),
                url = url,
                md5 = md5
        )
        runGetCover(uri, coverCallback())
    } else {
        (viewModel as ShareGalleryViewModel).encodingState.postValue(EncodingState.Failed)
    }
}

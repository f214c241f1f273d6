/*
 * Completion handler for the upload flow. On a null error it builds the ShareMaterial for the
 * uploaded file and requests its cover, and UploadSuccessCallback then marks encoding succeeded.
 * On any error it marks encoding failed instead.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector
import tv.solrozo.components.utils.UrlResolver
import java.io.File

class UploadErrorHandler(
    private val file: File,
    private val presenter: ShareActivityPresenter,
    private val targetPath: String,
    private val md5: String,
) {

    private val viewModel: ShareActivityViewModel
        get() = presenter.screenModel

    suspend operator fun invoke(
        collector: FlowCollector<*>,
        error: Throwable?
    ) {
        if (error == null) {
            val uri = Uri.fromFile(file)
            // The duration is divided by 1000.0, so 15500 becomes 15.5; the size is the local
            // file's length, and the url is resolved from the target path.
            viewModel.encodedVideo = ShareMaterial(
                uri,
                UrlResolver.getOriginUrl(targetPath),
                viewModel.arguments.duration / 1000.0,
                presenter.previewUtils.arguments.width.value,
                presenter.previewUtils.arguments.height.value,
                file.length(),
                targetPath,
                md5
            )

            presenter.callGetCover(uri, UploadSuccessCallback(presenter))
        } else {
            viewModel.encodingState.postValue(EncodingState.Failed)
        }
    }
}

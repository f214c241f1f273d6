/*
 * Bridges a transfer callback to a suspended coroutine. Progress is forwarded to the listener as
 * Uploading, and a failure resumes the coroutine with that exception.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import tv.solrozo.components.network.TransferCallback
import tv.solrozo.components.network.TransferItem
import tv.solrozo.modules.solrozo.create.components.draft.model.MVRecordingData

class KaraokeUploadCallback(
    private val processListener: (KaraokeProcessState, Double) -> Unit,
    private val data: MVRecordingData,
    private val path: String,
    private val continuation: Continuation<Unit>
) : TransferCallback {

    /**
     * On success, the listener gets full progress and the uploaded path is stored on the recording
     * data before the continuation resumes, so the resumed code already sees uploadedPath set.
     */
    override fun onSuccess(item: TransferItem) {
        processListener(KaraokeProcessState.Uploading, 1.0)

        data.uploadedPath = path

        continuation.resume(Unit)
    }

    override fun onFailure(item: TransferItem, e: Throwable) {
        continuation.resumeWithException(e)
    }

    override fun onProgress(item: TransferItem, progress: Double) {
        processListener(KaraokeProcessState.Uploading, progress)
    }
}

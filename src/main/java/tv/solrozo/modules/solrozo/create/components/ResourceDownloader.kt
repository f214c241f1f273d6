/*
 * Downloads every remote resource that an MV config or template refers to into its local file,
 * with each download running in parallel on the IO dispatcher. A caller creates a dedupe set, a
 * job list and an error variable, then queues paths through enqueueResourceDownload, either
 * directly or through enqueueTemplatesAsync. Only after everything is queued does it join every
 * job and rethrow a recorded error. Each job resolves a CDN URL and calls downloadResource, which
 * turns the callback-based NetworkManager download into a suspending call.
 */
package tv.solrozo.modules.solrozo.create.components

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import tv.solrozo.base.http.HttpCallback
import tv.solrozo.base.http.DownloadRequest
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfig
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigTemplate

object ResourceDownloader {
  // Paths already queued are skipped; a failed download is reported to onError instead of failing the others.
  fun enqueueResourceDownload(
    dedupe: HashSet<String>,
    jobs: ArrayList<Job>,
    rawPath: String,
    targetFile: File,
    onError: (Throwable) -> Unit
  ) {
    // Deduplication is keyed on the raw path, not the target file. If two entries share a path but
    // have different local files, only the first local file is written.
    if (!dedupe.add(rawPath)) return
    jobs.add(
      CoroutineScope(Dispatchers.IO).launch {
        try {
          val url = UrlResolver.getCdnUrl(rawPath)
          downloadResource(url, targetFile)
        } catch (e: Throwable) {
          onError(e)
        }
      }
    )
  }

  /**
   * Segment files and overlay files are filtered through shouldContain, but album files,
   * recordings and template resources are queued unfiltered. The method returns or throws only
   * after all queued jobs finish.
   */
  suspend fun downloadMVConfigResources(
    config: MVConfig,
    isFreeTemplate: Boolean,
    isDigitalHuman: Boolean
  ) {
    val jobs = ArrayList<Job>()
    val dedupe = HashSet<String>()
    var downloadError: Throwable? = null

    val audio = config.audio
    enqueueResourceDownload(dedupe, jobs, audio.audio_path, audio.audioLocalPath) { downloadError = it }
    val accompanyPath = audio.online_data?.accompaniment_path
    if (!accompanyPath.isNullOrEmpty()) {
      enqueueResourceDownload(dedupe, jobs, accompanyPath, audio.accompanyLocalPath) { downloadError = it }
    }

    for (segment in config.segments) {
      for (file in segment.files.filter { it.shouldContain(isFreeTemplate, isDigitalHuman) }) {
        // compress_path is downloaded whenever it is non-null; otherwise path is used. Both
        // variants land in the same localPath.
        enqueueResourceDownload(dedupe, jobs, file.compress_path ?: file.path, file.localPath) { downloadError = it }
      }
      segment.recording?.let { r ->
        enqueueResourceDownload(dedupe, jobs, r.compress_path ?: r.path, r.localPath) { downloadError = it }
      }

      val overlay = segment.overlay
      if (overlay != null) {
        overlay.template?.let { t -> enqueueTemplatesAsync(dedupe, jobs, t) { downloadError = it } }
        for (f in overlay.files.filter { it.file.shouldContain(isFreeTemplate, isDigitalHuman) }) {
          enqueueResourceDownload(dedupe, jobs, f.file.compress_path ?: f.file.path, f.file.localPath) { downloadError = it }
        }
      }
    }

    for (recording in config.recordings) {
      // Each recording queues its audio file, an optional denoised file and its own path: three
      // downloads when a denoise file exists, otherwise two.
      enqueueResourceDownload(dedupe, jobs, recording.audio_file.path, recording.audio_file.localPath) { downloadError = it }
      recording.denoise_audio_file?.let { d ->
        enqueueResourceDownload(dedupe, jobs, d.path, d.localPath) { downloadError = it }
      }
      enqueueResourceDownload(dedupe, jobs, recording.path, recording.localPath) { downloadError = it }
    }

    config.album?.segments?.forEach { segment ->
      for (file in segment.files) {
        enqueueResourceDownload(dedupe, jobs, file.compress_path ?: file.path, file.localPath) { downloadError = it }
      }
      enqueueTemplatesAsync(dedupe, jobs, segment.template) { downloadError = it }
    }

    enqueueTemplatesAsync(dedupe, jobs, config.template) { downloadError = it }

    config.custom_template?.let { ct ->
      ct.video?.let { v -> enqueueTemplatesAsync(dedupe, jobs, v) { downloadError = it } }
      ct.text?.let { t ->
        t.header?.let { h -> enqueueTemplatesAsync(dedupe, jobs, h) { downloadError = it } }
        t.lyrics?.let { l -> enqueueTemplatesAsync(dedupe, jobs, l) { downloadError = it } }
        t.text?.let { text ->
          text.title?.font?.resource?.let { r -> enqueueResourceDownload(dedupe, jobs, r.resource_path, r.localPath) { downloadError = it } }
          text.subtitle?.font?.resource?.let { r -> enqueueResourceDownload(dedupe, jobs, r.resource_path, r.localPath) { downloadError = it } }
          text.editor?.font?.resource?.let { r -> enqueueResourceDownload(dedupe, jobs, r.resource_path, r.localPath) { downloadError = it } }
          text.lyrics?.font?.resource?.let { r -> enqueueResourceDownload(dedupe, jobs, r.resource_path, r.localPath) { downloadError = it } }
        }
      }
    }

    // All jobs are joined before the error is checked, so no download is still writing when the
    // failure surfaces.
    for (job in jobs) {
      job.join()
    }
    // Every failing job writes to the same variable. When several fail, only whichever assignment
    // happened last is thrown, and the rest are dropped.
    downloadError?.let { throw it }
  }

  /**
   * Uses the same queue, join and rethrow sequence as downloadMVConfigResources, but for a single
   * template.
   */
  suspend fun downloadMVTemplate(template: MVConfigTemplate) {
    val jobs = ArrayList<Job>()
    val dedupe = HashSet<String>()
    var downloadError: Throwable? = null

    enqueueTemplatesAsync(dedupe, jobs, template) { downloadError = it }

    for (job in jobs) {
      job.join()
    }
    downloadError?.let { throw it }
  }

  /**
   * Queues three video variants, whose local files end in H, S and V, followed by every resource
   * item. All of them share one onError.
   */
  fun enqueueTemplatesAsync(
    dedupe: HashSet<String>,
    jobs: ArrayList<Job>,
    template: MVConfigTemplate,
    onError: (Throwable) -> Unit
  ) {
    enqueueResourceDownload(dedupe, jobs, template.normalVideoUrl, template.localPathH, onError)
    enqueueResourceDownload(dedupe, jobs, template.squareVideoUrl, template.localPathS, onError)
    enqueueResourceDownload(dedupe, jobs, template.shortVideoUrl, template.localPathV, onError)
    for (item in template.resource) {
      enqueueResourceDownload(dedupe, jobs, item.resource_path, item.localPath, onError)
    }
  }

  suspend fun downloadResource(url: String, targetFile: File) {
    // Suspends until NetworkManager calls onError or onSuccess.
    suspendCancellableCoroutine<Unit> { cont ->
      val token = NetworkManager.startDownload(
        url,
        targetFile,
        false,
        object : HttpCallback {
          override fun onProgress(request: DownloadRequest, writed: Long, total: Long) {
          }

          // Only onError and onSuccess resume the continuation; progress callbacks are ignored.
          override fun onError(request: DownloadRequest, e: Throwable) {
            cont.resumeWithException(e)
          }

          override fun onSuccess(request: DownloadRequest) {
            cont.resume(Unit)
          }
        }
      )
      // If the waiting coroutine is cancelled, the transfer is cancelled through the token
      // returned by startDownload.
      cont.invokeOnCancellation {
        token.cancel()
      }
    }
  }
}

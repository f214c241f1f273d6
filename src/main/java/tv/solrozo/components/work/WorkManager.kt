/*
 * Tracks per-work state (like status, comment counts, flower counts and deletions) in in-memory
 * caches keyed by work id. It fills these caches from server responses and posts EventBus events
 * when a comment count changes or a work is deleted. It also runs a persisted download queue on
 * one HandlerThread. enqueueDownload and postDownloadTask post onto that thread, downloadNext
 * starts one download at a time, and the download callbacks remove or requeue the entry, save the
 * list and schedule the next attempt. One-off downloads run on a coroutine dispatcher built on the
 * same handler, so their code runs on the same thread as the queue.
 */
package tv.solrozo.components.work

import tv.solrozo.libraries.utils.FileUtils

import tv.solrozo.base.CacheWriter

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import app.storage.SolrozoFiles
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.ToastEvent
import tv.solrozo.base.http.HttpCallback
import tv.solrozo.base.http.DownloadRequest
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.media.MediaManager
import tv.solrozo.components.ui.comment.CommentCountChangedEvent
import tv.solrozo.libraries.utils.LruCache
import app.util2.TryResult
import java.io.File
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object WorkManager {
  /**
   * Only requestLike fills this cache, so findLikeState returns null for any work whose like
   * request has not completed.
   */
  private val likeCache = LruCache<Int, WorkStatus>(500)
  private val commentCounts = LruCache<Int, Int>(500)
  private val flowerCounts = LruCache<Int, Int>(500)
  private val deletedWorks = LruCache<Int, Boolean>(500)

  // Persisted queue of pending downloads
  private val downloadList = CacheWriter.load(DownloadWorkList::class)
    ?: DownloadWorkList(mutableListOf())

  fun findLikeState(workId: Int): WorkStatus? = likeCache.get(workId)

  /**
   * Adapts the callback of requestLike to a suspend call. getOrThrow sits inside the try, so a
   * failed result resumes the caller with that exception.
   */
  suspend fun likeWork(workId: Int, likeCount: Int): WorkStatus {
    return suspendCoroutine { continuation ->
      requestLike(workId, likeCount) { result ->
        try {
          continuation.resume(result.getOrThrow())
        } catch (error: Throwable) {
          continuation.resumeWithException(error)
        }
      }
    }
  }

  /**
   * Set from outside this object. notifyFragment does nothing while it is null.
   */
  var fragmentCallback: (suspend (RootScreenFragment, Int) -> Unit)? = null

  fun requestLike(
    workId: Int,
    likeCount: Int,
    callback: (TryResult<WorkStatus>) -> Unit
  ) {
    val requestData = LikeRequest(workId)
    // The cached WorkStatus combines the server's like flag with the caller's likeCount. The count
    // is not read from the response, and the state is cached before the callback runs.
    NetworkManager.request(requestData, LikeResponse::class) { result ->
      try {
        val response = result.getOrThrow().data
        val state = WorkStatus(response.like, likeCount)
        likeCache.put(workId, state)
        callback(TryResult(state))
      } catch (error: Throwable) {
        callback(TryResult(error))
      }
    }
  }

  suspend fun notifyFragment(fragment: RootScreenFragment, workId: Int) {
    fragmentCallback?.invoke(fragment, workId)
  }

  /**
   * A cached count wins over the default. With 7 cached and a default of 3, the result is 7.
   */
  fun getCommentCount(workId: Int, defaultCount: Int): Int {
    return findCommentCount(workId) ?: defaultCount
  }

  fun findCommentCount(workId: Int): Int? {
    return commentCounts.get(workId)
  }

  fun getFlowerCount(workId: Int, defaultCount: Int): Int {
    return findFlowerCount(workId) ?: defaultCount
  }

  fun findFlowerCount(workId: Int): Int? {
    return flowerCounts.get(workId)
  }

  suspend fun sendComment(
    workId: Int, commentCount: Int, replyId: Int?, content: String
  ) {
    val requestBody = CommentRequest(content, workId, replyId)
    // The count is bumped only after this request returns without throwing.
    NetworkManager.request(requestBody, EmptyModel::class).data
    // commentCount is used as the base only when no count is cached for the work.
    incrementCommentCount(workId, commentCount)
  }

  suspend fun sendSubCommentReply(workId: Int, commentCount: Int, commentId: Int, content: String) {
    val requestData = SubCommentReplyRequest(commentId, content)
    NetworkManager.request(requestData, EmptyModel::class).data
    incrementCommentCount(workId, commentCount)
  }

  /**
   * File URIs are copied into the download file for url. HTTP URIs are downloaded into it on
   * downloadScope. Any other scheme throws BusinessException.
   */
  suspend fun downloadOrCopy(uri: Uri, url: String): File {
    if (FileUtils.isFileUri(uri)) {
      val filePath = uri.path ?: throw BusinessException()
      val downloadFile = SolrozoFiles.getDownloadFile(url)
      val sourceFile = File(filePath)
      // A copy left by an earlier call for the same url is overwritten. This runs on the
      // caller's dispatcher, not downloadScope.
      sourceFile.copyTo(downloadFile, overwrite = true)
      return downloadFile
    } else if (FileUtils.isHttpUri(uri)) {
      return withContext(downloadScope) {
        val downloadFile = SolrozoFiles.getDownloadFile(url)
        NetworkManager.downloadAwait(url, downloadFile)
        downloadFile
      }
    } else {
      throw BusinessException()
    }
  }

  fun enqueueDownload(url: String) {
    // Posting keeps every change to downloadList on the handler thread.
    downloadHandler.post {
      addDownloadWork(url)
    }
  }

  /**
   * Ensures only one queued download is in flight. It is cleared only by the success or error
   * handlers.
   */
  private var downloading: Boolean = false

  /**
   * The thread is started at creation so its looper exists before the Handler is built.
   */
  private val downloadThread = HandlerThread("Hash").apply { start() }
  private val downloadHandler = Handler(downloadThread.looper)
  private val downloadScope = downloadHandler.asCoroutineDispatcher("DownloadWork")

  // Downloads the first queued work; the listener requeues it on failure.
  private fun downloadNext() {
    if (downloading) {
      return
    }
    // Failed works are moved to the end, so the queue rotates. With [A, B], if A fails, the list
    // becomes [B, A with failCount 1].
    val work = downloadList.data.firstOrNull() ?: return
    downloading = true
    val url = work.url
    val failCount = work.failCount
    val downloadFile = SolrozoFiles.getDownloadFile(url)
    NetworkManager.startDownload(
      url, downloadFile, false,
      object : HttpCallback {
        override fun onSuccess(request: DownloadRequest) {
          // The callback may arrive on another thread, so the work is posted back to keep the list
          // and the flag on the handler thread.
          downloadHandler.post {
            removeSucceeded(url)
          }
        }

        override fun onError(request: DownloadRequest, e: Throwable) {
          downloadHandler.post {
            retryDownload(url, failCount)
          }
        }

        private fun retryDownload(
          url: String,
          failCount: Int
        ) {
          downloadList.data.removeIf { it.url == url }
          // This check runs after removal and before the re-add, so it is true only when the
          // failed work was the sole entry. In that case the wait is 30000 ms, otherwise 2000 ms.
          val isEmpty = downloadList.data.isEmpty()
          downloadList.data.add(DownloadWork(url, failCount + 1))
          CacheWriter.save(downloadList)
          downloading = false
          // Wait longer when the failed work is the only one queued
          if (isEmpty) {
            postDelayedDownload(30000)
          } else {
            postDelayedDownload(2000)
          }
        }

        private fun removeSucceeded(url: String) {
          // removeIf drops every entry with this url, not just the head.
          downloadList.data.removeIf { it.url == url }
          CacheWriter.save(downloadList)
          downloading = false
          postDelayedDownload(2000)
        }
      })
  }

  fun postDownloadTask() {
    downloadHandler.post {
      downloadNext()
    }
  }

  /**
   * When the list is empty nothing is scheduled. The queue then restarts only through
   * enqueueDownload or postDownloadTask.
   */
  private fun postDelayedDownload(delay: Long) {
    if (downloadList.data.isNotEmpty()) {
      downloadHandler.postDelayed({ postDownloadTask() }, delay)
    }
  }

  private fun addDownloadWork(url: String) {
    // A duplicate url is not added again, but the queue is still kicked. downloadNext returns
    // early if a download is already running.
    val exists = downloadList.data.any { it.url == url }
    if (!exists) {
      downloadList.data.add(DownloadWork(url, 0))
      CacheWriter.save(downloadList)
    }
    postDownloadTask()
  }

  suspend fun giveFlower(userId: Int, workId: Int, amount: Int): GiveFlowerResponse {
    val requestBody = GiveFlowerRequest(userId, workId, amount)
    val requestResult = NetworkManager.request(requestBody, GiveFlowerResponse::class)
    val responseData = requestResult.data
    EventBus.getDefault().post(ToastEvent("送花成功！金币 +${responseData.coin}"))
    // The server's workFlowerAmount replaces any cached count rather than adding amount to it.
    setFlowerCount(workId, responseData.workFlowerAmount)
    return responseData
  }

  suspend fun downloadAndCopyToAlbum(
    context: Context,
    prefix: String,
    url: String
  ): WorkSaveResult = withContext(downloadScope) {
    val downloadFile = SolrozoFiles.getDownloadFile(url)
    NetworkManager.downloadAwait(url, downloadFile)
    val fileName = "$prefix${UUID.randomUUID()}.${downloadFile.extension}"
    val uri = MediaManager.insertVideoSuspend(context, downloadFile, fileName)
    MediaManager.publishMediaFile(BaseApplication.instance, uri)
    return@withContext WorkSaveResult(downloadFile, uri)
  }

  suspend fun deleteComment(workId: Int, commentId: Int, commentType: Int) {
    val requestData = CommentDeleteRequest(commentId, commentType)
    val responseResult = NetworkManager.request(requestData, CommentDeleteResponse::class)
    // The server total overwrites the cache rather than being decremented locally.
    val count = responseResult.data.comment_amount
    // The server's count is cached and announced under workId.
    setCommentCount(workId, count)
    val event = CommentCountChangedEvent(workId, count)
    EventBus.getDefault().post(event)
  }

  fun isDeleted(workId: Int): Boolean {
    // A work with no entry, or one evicted from the cache, reads as not deleted.
    return deletedWorks.get(workId) == true
  }

  suspend fun delete(workId: Int) {
    // A work already marked skips the server call. It is marked only after the request returns,
    // and WorkDeleteEvent carries no work id.
    if (deletedWorks.get(workId) == true) {
      return
    }
    NetworkManager.request(DeleteWorkRequest(workId), EmptyModel::class)
    deletedWorks.put(workId, true)
    val event = WorkDeleteEvent()
    EventBus.getDefault().post(event)
  }

  fun incrementCommentCount(workId: Int, defaultCount: Int) {
    // With nothing cached and a default of 4, 5 is cached and posted. With 9 cached, the default
    // is ignored and 10 is used.
    val currentCount = findCommentCount(workId) ?: defaultCount
    val newCount = currentCount + 1
    setCommentCount(workId, newCount)
    val event = CommentCountChangedEvent(workId, newCount)
    EventBus.getDefault().post(event)
  }

  /**
   * Has the same local effect as delete but sends no server request.
   */
  fun markDeleted(workId: Int) {
    deletedWorks.put(workId, true)
    val event = WorkDeleteEvent()
    EventBus.getDefault().post(event)
  }

  /**
   * Unlike downloadOrCopy, HTTP URIs are only queued and this returns at once. File copies run on
   * the caller's thread.
   */
  fun copyUriToCache(uri: Uri, url: String) {
    if (FileUtils.isFileUri(uri)) {
      val filePath = uri.path ?: throw BusinessException()
      val cacheFile = SolrozoFiles.getDownloadFile(url)
      File(filePath).copyTo(cacheFile, overwrite = true)
    } else if (FileUtils.isHttpUri(uri)) {
      enqueueDownload(url)
    } else {
      throw BusinessException()
    }
  }

  fun setCommentCount(workId: Int, count: Int) {
    commentCounts.put(workId, count)
  }

  fun setFlowerCount(workId: Int, count: Int) {
    flowerCounts.put(workId, count)
  }

  /**
   * Unlike downloadAndCopyToAlbum, this inserts the video without calling publishMediaFile.
   */
  suspend fun copyToAlbum(context: Context, sourceFile: File, prefix: String): Uri {
    val extension: String = sourceFile.extension
    val fileName: String = "${prefix}${UUID.randomUUID()}.${extension}"
    return MediaManager.insertVideoSuspend(context, sourceFile, fileName)
  }
}

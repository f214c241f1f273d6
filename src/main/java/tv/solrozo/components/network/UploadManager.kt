/*
 * Uploads TransferItems to Qiniu or COS storage and reports each transfer through a
 * TransferCallback. A Qiniu upload first fetches a token from the server. The item then goes to
 * the Qiniu client, which is built once on first use from the configured region. Callers choose
 * how to wait: a callback, a suspend call through ContinuationListener, or a Flow of progress
 * values through the flow listeners. A COS upload needs no token, but transferManager must be
 * assigned from outside before uploadCosTask is called.
 */
package tv.solrozo.components.network

import com.qiniu.android.common.FixedZone
import com.qiniu.android.common.Zone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadOptions
import com.tencent.cos.xml.common.COSStorageClass
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferManager
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import tv.solrozo.base.BusinessException
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.config.ConfigManager
import app.util2.TryResult

object UploadManager {

    /**
     * Built lazily by ensureUploadManager, so the region is read from ConfigManager when the first
     * Qiniu upload runs.
     */
    private lateinit var uploadManager: com.qiniu.android.storage.UploadManager

    lateinit var transferManager: TransferManager


    private fun ensureUploadManager() {

        if (!::uploadManager.isInitialized) {
            // 创建 Configuration 对象并配置可选参数
            val region = ConfigManager.baseConfig.qiniu_config.region
            // Config regions 1 to 5 map to fixed zones, and any other value falls back to zone0;
            // for example, region 4 gives zoneNa0 and region 0 gives zone0.
            val zone: Zone = when (region) {
                1 -> FixedZone.zone0
                2 -> FixedZone.zone1
                3 -> FixedZone.zone2
                4 -> FixedZone.zoneNa0
                5 -> FixedZone.zoneAs0
                else -> FixedZone.zone0
            }
            val configuration = Configuration.Builder()
                .useHttps(true)
                .zone(zone)
                .build()

            // 创建 UploadManager 对象
            uploadManager = com.qiniu.android.storage.UploadManager(configuration)
        }
    }


    /**
     * Any failure, whether from the request or a missing field, is replaced by one
     * RuntimeException, so the original cause is not passed on.
     */
    suspend fun getQiniuToken(item: TransferItem): String {
        return try {
            val httpResult = NetworkManager.request(GetTokenRequest(item.getType(), item.getObjectKey()), GetTokenResponse::class)
            val tokenResponse = httpResult
            tokenResponse.data.token
        } catch (e: Throwable) {
            throw RuntimeException("凭证获取失败")
        }
    }

    /**
     * Failures thrown when the request is sent and failures in the async response are both
     * delivered through the callback as a failed TryResult, not thrown to the caller.
     */
    fun getQiniuToken(item: TransferItem, callback: (TryResult<String>) -> Unit) {

        try {
            NetworkManager.request(GetTokenRequest(item.getType(), item.getObjectKey()), GetTokenResponse::class) {
                try {
                    val tokenResponse = it.getOrThrow()
                    val token = tokenResponse.data.token
                    callback(TryResult(token))
                } catch (e: Throwable) {
                    callback(TryResult(RuntimeException("凭证获取失败")))
                }
            }
        } catch (e: Throwable) {
            callback(TryResult(RuntimeException("凭证获取失败")))
        }
    }


    /**
     * The token fetch and upload run inside the channelFlow block, so nothing happens until the
     * flow is collected, and each collection fetches a new token and starts a new upload.
     */
    fun uploadFlowQiniu(
        item: TransferItem,
    ): Flow<Double> {

        item.isUploading = false

        return channelFlow {
            val token = getQiniuToken(item)
            upload(token, item, FlowQiniuListener(this))
            // Keeps the producer alive until FlowQiniuListener closes the channel on completion or
            // failure.
            awaitClose { }
        }
    }


    private fun uploadFlowCos(
        item: TransferItem,
    ): Flow<Double> {

        return channelFlow {
            uploadCosTask(item, FlowCosListener(this))
            // Suspends until FlowCosListener closes the channel when the COS task finishes.
            awaitClose { }
        }
    }

    private fun putBytesQiniu(
        token: String,
        item: UploadRequest,
        listener: TransferCallback?,
    ) {

        uploadManager.put(
            // 上传的数据
            item.srcPath,
            // 指定上传到服务器后存储的路径
            item.getObjectKey(),
            // 上传凭证
            token,
            // 上传完成后的回调函数
            { _, info, _ ->
                if (!info.isOK && !(info.statusCode == 614 && info.error == "file exists")) {
                    listener?.onFailure(item, BusinessException(info.error))
                } else {
                    listener?.onSuccess(item)
                }
            },
            // 根据需要设置 UploadOptions 参数
            UploadOptions(
                null, null, true,
                { _, percent ->
                    listener?.onProgress(item, percent)
                }, { item.isCancelled }
            )
        )
    }

    private fun putStringQiniu(
        token: String,
        item: StringUploadItem,
        listener: TransferCallback?,
    ) {

        uploadManager.put(
            // 上传的数据
            item.getContent().toByteArray(),
            // 指定上传到服务器后存储的路径
            item.getObjectKey(),
            // 上传凭证
            token,
            // 上传完成后的回调函数
            { _, info, _ ->
                if (!info.isOK && !(info.statusCode == 614 && info.error == "file exists")) {
                    listener?.onFailure(item, BusinessException(info.error))
                } else {
                    listener?.onSuccess(item)
                }
            },
            // 根据需要设置 UploadOptions 参数
            UploadOptions(
                null, null, true,
                { _, percent ->
                    listener?.onProgress(item, percent)
                }, { item.isCancelled }
            )
        )
    }

    /**
     * The token is fetched before suspending, so a token failure throws here without starting an
     * upload.
     */
    suspend fun uploadQiniu(item: TransferItem) {

        val token = getQiniuToken(item)

        item.isUploading = false
        suspendCancellableCoroutine<Unit> { continuation ->
            upload(token, item, ContinuationListener(continuation))
            // Cancelling the coroutine only resets isUploading; the Qiniu transfer itself stops
            // only through the item.isCancelled check in UploadOptions.
            continuation.invokeOnCancellation { item.isUploading = false }
        }
    }

    /**
     * A null token becomes an empty string. Items that are neither UploadRequest nor
     * StringUploadItem match no branch, so the listener is never called for them.
     */
    private fun upload(token: String?, item: TransferItem, listener: TransferCallback?) {
        ensureUploadManager()

        when (item) {
            is UploadRequest -> {
                putBytesQiniu(token ?: "", item, listener)
            }

            is StringUploadItem -> {
                putStringQiniu(token ?: "", item, listener)
            }
        }
    }

    fun uploadQiniu(item: TransferItem, listener: TransferCallback?) {

        // A failed token fetch, or an exception thrown while starting the upload, is routed to
        // listener.onFailure.
        getQiniuToken(item) {
            try {
                val token = it.getOrThrow() as String
                upload(token, item, listener)
            } catch (e: Throwable) {
                listener?.onFailure(item, e)
            }
        }
    }

    /**
     * Returns the task so callers can manage it; its progress and result are reported through the
     * given listener.
     */
    fun uploadCosTask(item: TransferItem, listener: TransferCallback?): COSXMLUploadTask {
        // 存储桶名称
        val bucket = ConfigManager.baseConfig.cos_config.bucket
        // 对象键（Key）是对象在存储桶中的唯一标识
        val cosPath = item.getObjectKey()

        val putObjectRequest = item.createRequest(bucket)

        putObjectRequest.setStroageClass(COSStorageClass.STANDARD)
        val uploadTask = transferManager.upload(putObjectRequest, cosPath)

        uploadTask.setCosXmlProgressListener { complete, target ->
            listener?.onProgress(item, complete.toDouble() / target.toDouble())
        }
        uploadTask.setCosXmlResultListener(CosResultListener(listener, item))

        return uploadTask
    }


}

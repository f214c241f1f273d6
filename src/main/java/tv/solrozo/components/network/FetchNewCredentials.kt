/*
 * Fetches temporary COS credentials from the server and writes them into caller-owned reference
 * holders, giving one suspend call five outputs.
 */
package tv.solrozo.components.network

import com.tencent.qcloud.core.common.QCloudClientException
import kotlin.jvm.internal.Ref
import tv.solrozo.base.http.NetworkManager

private suspend fun fetchNewCredentials(
    tmpSecretId: Ref.ObjectRef<String>,
    tmpSecretKey: Ref.ObjectRef<String>,
    sessionToken: Ref.ObjectRef<String>,
    expiredTime: Ref.LongRef,
    startTime: Ref.LongRef
) {
    try {
        val key = NetworkManager.request(CosKeyRequest(), GetCosKeyResponse::class)
        // The response data carries both the nested credential strings and the validity window.
        val credentials = key.data
        tmpSecretId.element = credentials.credentials.tmpSecretId
        tmpSecretKey.element = credentials.credentials.tmpSecretKey
        sessionToken.element = credentials.credentials.sessionToken
        expiredTime.element = credentials.expiredTime
        startTime.element = credentials.startTime
    } catch (error: Throwable) {
        // Any failure, from the request or from reading fields, is rethrown as
        // QCloudClientException.
        throw QCloudClientException(error)
    }
}

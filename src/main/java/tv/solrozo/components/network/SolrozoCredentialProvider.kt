/*
 * Fetches temporary storage credentials from the server and writes them into Ref holders owned by
 * the caller, so one suspend call can fill several outputs. Any failure reaches the caller as a
 * QCloudClientException.
 */
package tv.solrozo.components.network

import com.tencent.qcloud.core.common.QCloudClientException
import kotlin.jvm.internal.Ref
import tv.solrozo.base.http.NetworkManager

internal suspend fun fetchNewCredentials(
    tmpSecretId: Ref.ObjectRef<String>,
    tmpSecretKey: Ref.ObjectRef<String>,
    sessionToken: Ref.ObjectRef<String>,
    expiredTime: Ref.LongRef,
    startTime: Ref.LongRef,
) {
    try {
        // The response is decoded as GetCosKeyResponse, and its data carries the credentials
        // together with the start and expiry times.
        val result = NetworkManager.request(GetCosKeyRequest(), GetCosKeyResponse::class).data
        tmpSecretId.element = result.credentials.tmpSecretId
        tmpSecretKey.element = result.credentials.tmpSecretKey
        sessionToken.element = result.credentials.sessionToken
        expiredTime.element = result.expiredTime
        startTime.element = result.startTime
    } catch (e: Throwable) {
        // The original error is kept as the cause, and holders assigned before a failure keep
        // their new values.
        throw QCloudClientException(e)
    }
}

package tv.solrozo.base.http

import android.util.Log
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

fun OkHttpClient.Builder.applyTimeout(seconds: Long): OkHttpClient.Builder = this
    .connectTimeout(seconds, TimeUnit.SECONDS)
    .readTimeout(seconds, TimeUnit.SECONDS)
    .writeTimeout(seconds, TimeUnit.SECONDS)

/**
 * Modern TLS for https hosts; cleartext stays allowed for the hosts the network security config permits.
 */
fun OkHttpClient.Builder.applyTLS(): OkHttpClient.Builder =
    connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))

fun logRequest(request: HttpRequest) {
    Log.d("NetworkManager", "${request.method} ${request.url()} ${request.body?.toJsonString() ?: ""}")
}

fun logResponse(string: String) {
    Log.d("NetworkManager", string)
}

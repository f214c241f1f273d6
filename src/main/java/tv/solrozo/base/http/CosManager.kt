package tv.solrozo.base.http

import android.app.Application
import okhttp3.Dns

/**
 * Holds the COS account set at start-up and the DNS that COS transfers and HTTPDNS downloads use.
 */
object CosManager {

    var appId: String? = null
        private set
    var secretId: String? = null
        private set
    var secretKey: String? = null
        private set

    fun init(application: Application, appId: String, secretId: String, secretKey: String) {
        this.appId = appId
        this.secretId = secretId
        this.secretKey = secretKey
    }

    fun dns(): Dns = DnsManager.createDns()
}

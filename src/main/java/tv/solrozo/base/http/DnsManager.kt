/*
 * Configures the MSDK HTTP DNS resolver and gives OkHttp a Dns that asks it first. init builds the
 * config, which pre-resolves and persistently caches app.example and allows cached or expired IPs,
 * then initializes the shared resolver instance. createDns returns a new MsdkDnsLookup on each
 * call, and every lookup reads that same shared instance.
 */
package tv.solrozo.base.http

import android.app.Application
import com.tencent.msdk.dns.DnsConfig
import com.tencent.msdk.dns.MSDKDnsResolver
import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * 统一的 Dns 获取点
 */
object DnsManager {

    fun createDns(): Dns = MsdkDnsLookup()

    fun init(
        application: Application,
        dnsId: String,
        appId: String,
        dnsKey: String
    ) {
        val config = DnsConfig.Builder()
            .dnsId(dnsId)
            .appId(appId)
            .dnsKey(dnsKey)
            .desHttp()
            .preLookupDomains("app.example")
            .persistentCacheDomains("app.example")
            .setUseExpiredIpEnable(true)
            .setCachedIpEnable(true)
            .build()
        MSDKDnsResolver.getInstance().init(
            application, config
        )
    }

    class MsdkDnsLookup : Dns {
        override fun lookup(hostname: String): List<InetAddress> {
            if (hostname.isEmpty()) {
                return emptyList()
            }
            val result = MSDKDnsResolver.getInstance().getAddrByName(hostname)
            val ips = result.split(";")
            if (ips.isEmpty()) {
                return Dns.SYSTEM.lookup(hostname)
            }
            return mutableListOf<InetAddress>().apply {
                for (ip in ips) {
                    if ("0" == ip) continue
                    try {
                        add(InetAddress.getByName(ip))
                    } catch (e: UnknownHostException) {
                        //ignore
                    }
                }
            }.takeIf { it.isNotEmpty() } ?: Dns.SYSTEM.lookup(hostname)
        }
    }
}

/*
 * Obtains the device OAID through MdidSdkHelper, stores it with Device and reports completion
 * through a callback. initOaid returns at once when an OAID is already stored. Otherwise it loads
 * the native library, registers a certificate (the one saved in settings, else a bundled one) and
 * starts the SDK. When that certificate is rejected, getCert fetches a new one, saves it and
 * repeats registration and startup in initSdkWithCert.
 */
package tv.solrozo.components.utils

import android.app.Application
import com.bun.miitmdid.core.MdidSdkHelper
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.components.ComponentsModule
import tv.solrozo.libraries.utils.Device

object OaidManager {
    /**
     * Set to true once InitCert returns true, after which initOaid skips registration. If InitCert
     * throws, the flag keeps its previous value.
     */
    private var certReady = false

    private fun getCert(application: Application, call: (Throwable?) -> Unit) {
        NetworkManager.request(OaidCertRequest(), OaidCertResponse::class) { result ->
            try {
                // getOrThrow rethrows a failed request, so network errors reach the catch below
                // and the caller.
                val model = result.getOrThrow().data
                val cert = model.cert

                // Saved so that later initOaid runs use this certificate instead of the bundled
                // one.
                ComponentsModule.settings.certStr = cert

                initSdkWithCert(application, cert, call)
            } catch (e: Throwable) {
                e.printStackTrace()

                call(e)
            }
        }
    }

    /**
     * Always calls InitCert, whatever certReady holds, then starts the SDK with the same callback.
     */
    private fun initSdkWithCert(application: Application, certStr: String, call: (Throwable?) -> Unit) {
        try {
            certReady = MdidSdkHelper.InitCert(application, certStr)
        } catch (e: Throwable) {

        }

        // The OAID is stored only when the supplier is supported and not limited. Every branch
        // completes with null, so a missing OAID is not reported as an error.
        val errCode = MdidSdkHelper.InitSdk(application, false, true, false, false) { supplier ->
            if (supplier != null && supplier.isSupported && !supplier.isLimited) {
                val oaid = supplier.oaid
                Device.setOaid(application, oaid)
                call(null)
            } else {
                call(null)
            }
        }

        // 1008610: the result is delivered later through the supplier callback
        if (errCode != 1008610) {
            call(null)
        }
    }

    fun initOaid(application: Application, call: (Throwable?) -> Unit) {
        val oaid = Device.getOaid(application)

        // A stored OAID skips all SDK work.
        if (oaid.isNotEmpty()) {
            call(null)
            return
        }

        try {
            // If the library fails to load, the exception is caught by the outer catch and passed
            // to the caller.
            System.loadLibrary("msaoaidsec")

            // 5 * 1000 = 5000 is passed as the SDK's global timeout.
            MdidSdkHelper.setGlobalTimeout(5 * 1000L)

            // Fallback certificate, used only while settings holds no fetched certificate.
            val defCertStr = "-----BEGIN CERTIFICATE-----\nMIIFhjCCA26gAwIBAgICVlMwDQYJKoZIhvcNAQELBQAwgYAxCzAJBgNVBAYTAkNO\nMRAwDgYDVQQIDAdCZWlqaW5nMQwwCgYDVQQKDANNU0ExETAPBgNVBAsMCE9BSURf\nU0RLMR4wHAYDVQQDDBVjb20uYnVuLm1paXRtZGlkLnNpZ24xHjAcBgkqhkiG9w0B\nCQEWD21zYUBjYWljdC5hYy5jbjAeFw0yMzA1MjExMDI0MDdaFw0yNDA1MjExMDI0\nMDdaMHkxCzAJBgNVBAYTAkNOMRAwDgYDVQQIDAdCZWlqaW5nMRAwDgYDVQQHDAdC\nZWlqaW5nMQ4wDAYDVQQKDAV5aEFQUDEXMBUGA1UEAwwOdHYueWluaHVhLm1haW4x\nHTAbBgkqhkiG9w0BCQEWDnRvcDg4NDhAODguY29tMIICIjANBgkqhkiG9w0BAQEF\nAAOCAg8AMIICCgKCAgEAshgvU9xluAUrL51Tam/Ph5Z4yQEL0z3ex9d5tX/eOblL\nFGGDGmmbiAmI2+Knn2VMkIMsQVE2HwTk6RO3HHXDaGYAqdOUU54N9M75HOKY2sCS\nJDXiAtjRpTe0arjuCmv9Oi0rquTfm3y+/BNDMGQIp6MUrMH/8jWOUdSydm9yOwZ1\nu61Um+ymwdEOM+SpridOIT1ZewbUnX1Z750VUwQ0Zv3DIMrqRJfgghlvB1Ho8zx3\nR3h0Sta8e37sECPuY4DJg2ETV2Q+AJidLwpbq0EeWrzdsTrsQfB27QfpUIrbDZ0A\nr2GNV6eLOxbX5k+icwzUP/70YF8WKzmlRX6GP7oKzvkn2bano/pnSkdyoDmgAO+b\nfM3CXzOlhq2zyZd8R3Nm4Q+JBsEZEwHBye1kDiK1s/OQjwnyKGIfJ2ZQZbAjWpiS\nYej5dpwLZp3zLQ7mGSaP9kCuifyhbcsLGCHpFOn4kbCWmrpwX+bA/SMW7yXEUQfh\n0QrMkimBIPM+15YfdHx4pn1IE9BreOP6Pp8z4ewqvQMunVrTMWBce/GdXqWqTiXV\nDaWViBE/MEB64iZmydfE5YnRkQFvOZFtpGtnK+LuhHevCUGvpzfpG0tHQ3rrzgRj\nrIqqgsuWngNKM/PB0VliIGtNjy02WxLOD3WKzcx1giEo55N+CqcMMWCVJ+mactcC\nAwEAAaMQMA4wDAYDVR0TAQH/BAIwADANBgkqhkiG9w0BAQsFAAOCAgEAXtUdVo58\n7dEDRl6cCLIMtzykrwqdN8Ihc9pKVJtw+TCFLWPUZw9oKkw7Ybd73+WiHi9DbcEm\njcSnWecXaViUcXSVOVmaY41fmxj7/DkNpd3KUhX4og8f5sXAc+og+v1bDDFNtIVs\n4p4gkFyQLg2X+IUr9XD4JkKBxPhjdTAZ78Ms68EybVK44PmYNwtE/z0/63GBscEl\nxJMelDYLsnfmb0lAwhaaeNKlZgyd4RQ0xILsnnN6HHS8x1rpQJ/obFUwsdJrfojV\nVZCukjWfrC0kGee0GJ+qSjnl3DR0zyu6HUUNGIDhPQdDSFUhph8gBG4RPXOBu85n\n41X83OcERdpU9tyWCa2clR/PnV8bqsNYAlRKfmuym04q9558bC62r+2RVE2kusOz\nhtI4UhaNt6+Dzr0/BE8Pu3DclkXQ5KXJiFXSphjcVIAmq4coLEs8DBeB9mPpnIyb\nuFCsz67A4+nSHhxqQN5IPGLxTan4jgYRlxhUuzrpHFUrMYwu3mtZvf269imK6Wot\nM6ZPKgp17QgewylUrMETdydm/Mgg4x2d1HU6ZzLD1DRFUPs6E+zF+YPmbqADHYB/\nIkKMgr9gKB7gG4rHLkrTBJRElPUQoBJRhC+PTLOZ10wxWBcdl5pscXgjLHwT6Vp/\nPZvzyqqzsr0jTmu6HHAN0qpYfyIxExA1XIE=\n-----END CERTIFICATE-----"

            val certStr = ComponentsModule.settings.certStr.takeIf { it.isNotEmpty() } ?: defCertStr

            // An exception from InitCert is ignored, and the SDK starts anyway.
            if (!certReady){
                try {
                    certReady = MdidSdkHelper.InitCert(application, certStr)

                } catch (e: Throwable) {

                }
            }

            val errCode = MdidSdkHelper.InitSdk(application, false, true, false, false) { supplier ->
                if (supplier != null && supplier.isSupported() && !supplier.isLimited()) {
                    val oaid = supplier.getOAID()

                    Device.setOaid(application, oaid)

                    call(null)
                } else {
                    call(null)
                }
            }

            // 1008616: the certificate was not accepted, fetch one from the server and retry
            if (errCode == 1008616) {
                // The callback is passed on, and getCert completes it with an error or through
                // initSdkWithCert.
                getCert(application, call)


            } else if (errCode != 1008610) {
                // Any other code completes at once with null.
                call(null)
            }
        } catch (e: Throwable) {
            // Only exceptions thrown synchronously reach the caller as an error.
            call(e)
        }
    }
}

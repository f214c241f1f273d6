/*
 * Starts DnsManager for the application with fixed arguments, and no exception from this ever
 * reaches callers.
 */
package tv.solrozo.components.network

import android.app.Application
import tv.solrozo.base.http.DnsManager

object HttpDnsInitializer {
    fun init(application: Application) {
        // Initialisation is retried once before the failure is only logged
        try {
            DnsManager.init(
                application,
                "<id>",
                "<app-id>",
                "<secret>"
            )
        } catch (t: Throwable) {
            // Catching Throwable means an Error, not only an Exception, also leads to the second
            // attempt.
            try {
                DnsManager.init(
                    application,
                    "<id>",
                    "<app-id>",
                    "<secret>"
                )
            } catch (t: Throwable) {
                // This t shadows the first failure, so only the second attempt's stack trace is
                // printed.
                t.printStackTrace()
            }
        }
    }
}

package tv.solrozo.base.stat

import android.app.Application
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager

/**
 * App statistics: each event goes to solrozo/statistics/v2 as {event_type, param} with the
 * parameters as a JSON string. Nothing is sent before init, which runs once privacy is accepted.
 */
object StatUtils {

    private var application: Application? = null
    private var initialized = false
    var userId: Int? = null
        private set

    fun preInit(application: Application) {
        this.application = application
    }

    fun init(application: Application) {
        this.application = application
        initialized = true
    }

    fun setUserId(userId: Int?) {
        this.userId = userId
    }

    fun logEvent(name: String, params: Map<String, Any?>? = null) = logEvent(name, params, false)

    /**
     * reportSelf (an H5 page's event asks for it) also adds the event to the server's own event log, solrozo/event/add.
     */
    fun logEvent(name: String, params: Map<String, Any?>?, reportSelf: Boolean) {
        if (!initialized) return
        val param = JsonObject((params ?: emptyMap()).mapValues { JsonPrimitive(it.value?.toString()) }).toString()
        NetworkManager.request(StatisticsRequest(StatisticsRequestBody(name, param)), EmptyModel::class) {}
        if (reportSelf) NetworkManager.request(EventAddRequest(name, param), EmptyModel::class) {}
    }
}

package tv.solrozo.components.config

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import tv.solrozo.base.BaseModel
import tv.solrozo.base.jsonFormat

@Serializable
class Config(val modules: JsonObject = JsonObject(HashMap())) : BaseModel() {

    // A missing module is decoded from an empty object; any decoding failure yields null.
    inline fun <reified T : BaseModel> getConfig(module: String): T? {
        return try {
            // A module that is present but not a JSON object is handled like a missing one, so T
            // takes only defaults.
            jsonFormat.decodeFromJsonElement<T?>(modules[module] as? JsonObject ?: JsonObject(HashMap()))
        } catch (e: Throwable) {
            null
        }
    }
}

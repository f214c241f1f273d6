/*
 * Base for models that turn to and from JSON through the shared jsonFormat instance. Serializers
 * are looked up at runtime from the concrete class, so subclass fields are included if the
 * subclass is itself @Serializable. toJsonString encodes, and toJSONObject re-parses that string
 * into an org.json object. The create overloads decode from a string or a JsonElement, and
 * fromJsonStringOrNull turns any decoding failure into null.
 */
package tv.solrozo.base

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer
import org.json.JSONObject
import kotlin.reflect.KClass
import kotlin.reflect.full.createType

@Serializable
open class BaseModel : java.io.Serializable {
    /**
     * This goes through the encoded string, so the org.json object holds exactly what kotlinx
     * serialization produced.
     */
    fun toJSONObject(): JSONObject {
        return JSONObject(toJsonString())
    }

    fun toJsonObject(): JsonObject {
        // this::class is the runtime subclass, so the resolved serializer writes that class's
        // fields, not only BaseModel's.
        return jsonFormat.encodeToJsonElement(serializer(this::class.createType()), this) as JsonObject
    }

    fun toJsonString(): String {
        return jsonFormat.encodeToString(serializer(this::class.createType()), this)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun <T : BaseModel> create(clazz: KClass<T>, jsonString: String): T {
            // Decoding uses jsonFormat, so unknown keys are skipped and lenient parsing applies;
            // missing required fields still throw.
            return jsonFormat.decodeFromString(serializer(clazz.createType()), jsonString) as T
        }

        @Suppress("UNCHECKED_CAST")
        fun <T : BaseModel> create(clazz: KClass<T>, jsonElement: JsonElement): T {
            return jsonFormat.decodeFromJsonElement(serializer(clazz.createType()), jsonElement) as T
        }

        fun <T : BaseModel> fromJsonStringOrNull(clazz: KClass<T>, jsonString: String): T? {
            return try {
                create(clazz, jsonString)
            } catch (e: Throwable) {
                null
            }
        }
    }
}

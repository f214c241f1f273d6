package tv.solrozo.base.http

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/**
 * 去掉 toString() 返回值中的引号
 * 空值返回null
 */
fun JsonElement.toPlainString(): String? {
    // For example, the JSON string "abc" gives abc; arrays and objects keep their JSON text.
    return when (this) {
        is JsonNull -> null           // 特例：JSON null 直接返回 null
        is JsonPrimitive -> jsonPrimitive.content //原始类型，去除引号
        else -> toString()            // 其他都用 toString()
    }
}

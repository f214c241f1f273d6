@file:JvmName("BaseModelKt")

package tv.solrozo.base

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * 统一配置 JSON 格式化器
 * 所有模块配置序列化/反序列化必须使用此 Json 实例
 */
val jsonFormat = Json {
    // Extra keys are ignored and lenient parsing accepts unquoted values, so config JSON carrying
    // fields this model lacks still decodes.
    ignoreUnknownKeys = true
    isLenient = true
}

/**
 * 将 JsonObject 转换为 JSON 字符串
 * 封装 toString() 调用，统一格式化逻辑
 */
fun JsonObject.toJsonString(): String {
    return this.toString()
}

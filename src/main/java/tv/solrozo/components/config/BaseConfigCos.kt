/*
 * Holds the bucket, region and CDN host for object storage as one config module.
 */
package tv.solrozo.components.config

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Each default is used when its key is missing from the module's JSON.
 */
@Serializable
class BaseConfigCos(
    val bucket: String = "media-db-0000000000",
    val region: String = "ap-shanghai",
    val cdn_host: String = "https://media-db-0000000000.cos.ap-shanghai.example",
) : BaseModel()

/*
 * Serializable model holding six required string fields, all set by one constructor that calls the
 * BaseModel no-argument constructor.
 */
package tv.solrozo.components.social

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class PaymentParam : BaseModel {
    val appid: String
    val prepayid: String
    /**
     * In serialized form this field's key is "package", a Kotlin keyword, so the property takes a
     * different name.
     */
    @SerialName("package")
    val packagestr: String
    val noncestr: String
    val timestamp: String
    val sign: String

    constructor(appid: String, prepayid: String, packagestr: String, noncestr: String, timestamp: String, sign: String) : super() {
        this.appid = appid
        this.prepayid = prepayid
        this.packagestr = packagestr
        this.noncestr = noncestr
        this.timestamp = timestamp
        this.sign = sign
    }


}

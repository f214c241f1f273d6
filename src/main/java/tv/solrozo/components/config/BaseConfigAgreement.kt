/*
 * Holds the privacy, user and payment agreement page addresses as one serializable config module.
 */
package tv.solrozo.components.config

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Keys missing from the module's JSON fall back to these defaults.
 */
@Serializable
class BaseConfigAgreement(
    val privacy_agreement: String = "",
    val user_agreement: String = "",
    val payment_agreement: String = "https://api.streaming.example/agreement/payment_agreement.html",
) : BaseModel()

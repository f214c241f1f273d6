/*
 * Serializable class with no fields or body, so it carries no data.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable

@Serializable
class WithdrawSuccessEvent

/*
 * Serializable arguments for the bind-phone screen; canBack defaults to true.
 */
package tv.solrozo.modules.main.login

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class BindPhoneArguments(val bindType: BindType, val canBack: Boolean = true) : BaseArguments()

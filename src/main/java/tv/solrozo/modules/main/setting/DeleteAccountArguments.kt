/*
 * Declares serializable screen arguments that carry no fields of their own.
 */
package tv.solrozo.modules.main.setting

import kotlinx.serialization.Serializable

import tv.solrozo.base.screen.BaseArguments

@Serializable
class DeleteAccountArguments : BaseArguments()

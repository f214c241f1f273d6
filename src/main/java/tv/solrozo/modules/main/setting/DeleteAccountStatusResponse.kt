/*
 * Deletion status payload: the flag choosing cancel or delete, the texts to show, and the
 * substring of message to highlight.
 */
package tv.solrozo.modules.main.setting

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class DeleteAccountStatusResponse(val status: Boolean, val title: String, val message: String, val strongMessage: String): BaseModel ()

/*
 * Groups the four optional text slots of a text template; a slot left out of the serialized input
 * decodes as null.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MVConfigCustomTextTemplateText (
  var title: MVConfigCustomText? = null,
  var subtitle: MVConfigCustomText? = null,
  var editor: MVConfigCustomText? = null,
  var lyrics: MVConfigCustomText? = null
) : BaseModel()

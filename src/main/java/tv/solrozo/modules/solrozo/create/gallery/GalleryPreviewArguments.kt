/*
 * Serializable arguments type for the preview fragment, declaring no fields.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class GalleryPreviewArguments: BaseArguments() {
}

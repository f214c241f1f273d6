/*
 * A Throwable that wraps an optional cause and exposes an optional displayMessage through
 * Displayable.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.base.utils.Displayable

class TemplateDownloadException(override val displayMessage: String? = null, cause: Throwable? = null) : Throwable(cause),
    Displayable

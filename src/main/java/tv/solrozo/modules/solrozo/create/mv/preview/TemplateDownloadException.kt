package tv.solrozo.modules.solrozo.create.mv.preview

import errors.HasDisplayMessage

/**
 * Throwable(cause) makes the message cause.toString(), or null when there is no cause.
 */
class TemplateDownloadException(override val displayMessage: String? = null, cause: Throwable? = null) : Throwable(cause),
    HasDisplayMessage

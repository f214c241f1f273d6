/*
 * Downloads the template's resources and reports the outcome as a Boolean. Any thrown error goes
 * to the callback, and the function returns false instead of rethrowing.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.modules.solrozo.create.components.ResourceDownloader
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigTemplate

internal suspend fun MVPreviewFragment.downloadTemplate(
    templateConfig: MVConfigTemplate,
    callback: (Throwable) -> Unit
): Boolean {
    return try {
        ResourceDownloader.downloadMVTemplate(templateConfig)
        true
    } catch (throwable: Throwable) {
        callback(throwable)
        false
    }
}

/*
 * Downloads an MV template's resources and turns any failure into a callback call and a false
 * result.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.modules.solrozo.create.components.ResourceDownloader
import tv.solrozo.modules.solrozo.create.components.draft.model.MVConfigTemplate

private suspend fun downloadTemplate(
    templateConfig: MVConfigTemplate,
    callback: (Throwable) -> Unit,
): Boolean {
    // Returns true only if the download call finishes without throwing.
    return try {
        ResourceDownloader.downloadMVTemplate(templateConfig)
        true
    } catch (e: Throwable) {
        callback(e)
        false
    }
}

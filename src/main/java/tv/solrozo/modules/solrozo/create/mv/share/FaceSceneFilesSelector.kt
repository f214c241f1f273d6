/*
 * Takes a segment config's files list and returns it as is, with no filtering here.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserFile
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig

internal object FaceSceneFilesSelector : (MVUserSegmentConfig) -> List<MVUserFile> {
    override fun invoke(config: MVUserSegmentConfig): List<MVUserFile> {
        return config.files
    }
}

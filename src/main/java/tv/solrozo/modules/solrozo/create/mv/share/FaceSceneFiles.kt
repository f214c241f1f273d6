/*
 * Exposes a segment config's file list as a function value, returning config.files as it is, with
 * no filtering.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserFile
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig

private object FaceSceneFiles : (MVUserSegmentConfig) -> List<MVUserFile> {
    override fun invoke(config: MVUserSegmentConfig): List<MVUserFile> {
        return config.files
    }
}

/*
 * Maps a segment config to its user files, the MVUserFile elements that FaceFileFilter tests and
 * FaceSceneMapper converts.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserFile
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig

/**
 * MVUserSegmentConfig => List<MVUserFile>
 */
internal object FaceScenesFilesMapper : (MVUserSegmentConfig) -> List<MVUserFile> {
    override fun invoke(config: MVUserSegmentConfig): List<MVUserFile> {
        return config.files
    }
}

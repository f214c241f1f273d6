/*
 * Maps a segment config to its files as a stateless singleton, usable wherever a
 * (MVUserSegmentConfig) -> List<MVUserFile> function is expected.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserFile
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig

internal object SegmentFilesMapper : (MVUserSegmentConfig) -> List<MVUserFile> {
    override fun invoke(config: MVUserSegmentConfig) = config.files
}

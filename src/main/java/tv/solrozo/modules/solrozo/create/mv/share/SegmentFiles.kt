/*
 * Function object that maps a segment config to its files, returning the same list reference that
 * config.files holds.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserFile
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserSegmentConfig

private object SegmentFiles : (MVUserSegmentConfig) -> List<MVUserFile> {
    override fun invoke(config: MVUserSegmentConfig): List<MVUserFile> {
        return config.files
    }
}

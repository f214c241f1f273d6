/*
 * Holds a predicate on draft files.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserFile

/**
 * Matches files whose data has a scene, the same test auto-fill uses when removing old files.
 */
private object AutoFillSegmentFilter : (MVUserFile) -> Boolean {
    override fun invoke(file: MVUserFile): Boolean {
        return file.data.scene != null
    }
}

/*
 * Acts as a predicate on user files: it returns true for every file when removePrivateScene is
 * true, and otherwise only for files whose data has a non-null scene.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserFile

internal class PrivateSceneFilter(
    private val removePrivateScene: Boolean,
) : (MVUserFile) -> Boolean {
    override fun invoke(mvUserFile: MVUserFile): Boolean {
        return removePrivateScene || mvUserFile.data.scene != null
    }
}

/*
 * Predicate over MVUserFile: it accepts every file when removePrivateScene is true, otherwise only
 * files whose data.scene is non-null.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserFile

private class SceneFilter(val removePrivateScene: Boolean) : (MVUserFile) -> Boolean {
    override fun invoke(mvUserFile: MVUserFile): Boolean {
        return removePrivateScene || mvUserFile.data.scene != null
    }
}

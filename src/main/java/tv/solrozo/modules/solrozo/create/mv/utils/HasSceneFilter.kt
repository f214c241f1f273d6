package tv.solrozo.modules.solrozo.create.mv.utils

import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserFile

/**
 * A private predicate that returns true when a user file's data has a non-null scene.
 */
private class HasSceneFilter : Function1<MVUserFile, Boolean> {
    override fun invoke(file: MVUserFile): Boolean {
        return file.data.scene != null
    }
}

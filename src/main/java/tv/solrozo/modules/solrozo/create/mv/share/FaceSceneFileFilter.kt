/*
 * Keeps only user files marked as face files whose face_type is 0, 1 or 2. Any other type is
 * rejected.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserFile

internal object FaceSceneFileFilter : (MVUserFile) -> Boolean {
    override fun invoke(file: MVUserFile): Boolean {
        return file.is_face && when (file.face_type) {
            0,
            1,
            2,
            -> true
            else -> false
        }
    }
}

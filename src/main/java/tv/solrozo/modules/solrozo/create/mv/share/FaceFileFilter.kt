/*
 * Predicate that keeps user files flagged as faces whose face type is 0, 1 or 2.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserFile

/**
 * MVUserFile => Boolean
 * 筛选有人脸照片
 */
internal object FaceFileFilter : (MVUserFile) -> Boolean {
    override fun invoke(file: MVUserFile): Boolean {
        return file.is_face
            && when (file.face_type) {
            // Any other face type is rejected, even when the face flag is set.
            0, 1, 2 -> true
            else -> false
        }
    }
}

/*
 * Accepts a user file only when it is flagged as a face and its face_type is 0, 1 or 2.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserFile

private object IsFaceSceneFile : (MVUserFile) -> Boolean {
    override fun invoke(file: MVUserFile): Boolean {
        return file.is_face && (file.face_type == 0 || file.face_type == 1 || file.face_type == 2)
    }
}

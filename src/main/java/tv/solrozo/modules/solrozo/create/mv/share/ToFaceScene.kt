/*
 * Builds a FaceScene from the file's duration and face type, plus the scene's id and logo path,
 * which are null when there is no scene.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserFile

private object ToFaceScene : (MVUserFile) -> FaceScene {
    override fun invoke(file: MVUserFile): FaceScene {
        val duration = file.data.duration
        val scene = file.data.scene
        return FaceScene(scene_id = scene?.id, duration = duration, logo_path = scene?.logo_path, face_type = file.face_type)
    }
}

package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserFile

/**
 * Scene id and logo path stay null when the file's data has no scene.
 */
private object ToFaceScene : (MVUserFile) -> FaceScene {
    override fun invoke(it: MVUserFile): FaceScene {
        return FaceScene(
            it.data.scene?.id,
            it.data.duration,
            it.data.scene?.logo_path,
            it.face_type
        )
    }
}

/*
 * Builds a FaceScene from a user file's data, taking id and logo path from its scene and copying
 * duration and face type.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserFile

/**
 * MVUserFile => FaceScene
 */
internal object FaceSceneMapper : (MVUserFile) -> FaceScene {
    override fun invoke(file: MVUserFile): FaceScene {
        // A null scene gives null id and logo path rather than an exception.
        val scene = file.data.scene
        return FaceScene(
            scene?.id,
            file.data.duration,
            scene?.logo_path,
            file.face_type
        )
    }

}

/*
 * Accepts a face scene only when both scene_id and logo_path are non-null.
 */
package tv.solrozo.modules.solrozo.create.mv.share

internal object FaceSceneValidFilter : (FaceScene) -> Boolean {
    override fun invoke(faceScene: FaceScene): Boolean {
        return faceScene.scene_id != null && faceScene.logo_path != null
    }
}

/*
 * Predicate that is true only when a face scene has both scene_id and logo_path.
 */
package tv.solrozo.modules.solrozo.create.mv.share

private object HasSceneAndLogo : (FaceScene) -> Boolean {
    override fun invoke(faceScene: FaceScene): Boolean {
        return faceScene.scene_id != null && faceScene.logo_path != null
    }
}

/*
 * Predicate that keeps only scenes whose scene id and logo path are both non-null.
 */
package tv.solrozo.modules.solrozo.create.mv.share

/**
 * FaceScene => Boolean
 */
internal object FaceSceneFilter : (FaceScene) -> Boolean {
    override fun invoke(scene: FaceScene): Boolean {
        return scene.scene_id != null && scene.logo_path != null
    }
}

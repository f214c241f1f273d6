package tv.solrozo.modules.solrozo.create.mv.share

/**
 * Keeps only scenes that carry both an id and a logo path.
 */
private object HasSceneAndLogo : (FaceScene) -> Boolean {
    override fun invoke(it: FaceScene): Boolean {
        return it.scene_id != null && it.logo_path != null
    }
}

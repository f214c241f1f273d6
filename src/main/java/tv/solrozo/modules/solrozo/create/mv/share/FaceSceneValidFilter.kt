package tv.solrozo.modules.solrozo.create.mv.share

internal object FaceSceneValidFilter : (FaceScene) -> Boolean {
    override fun invoke(it: FaceScene): Boolean {
        // Drops scenes whose id or logo is missing, which happens when the file has no scene.
        return it.scene_id != null && it.logo_path != null
    }
}

package tv.solrozo.renderer.renderer.album

/**
 * Photo entry; callers should expect type to read PHOTO, since it is set natively.
 */
class UserConfigPhoto : UserConfigFile() {
    external fun init(): UserConfigPhoto

    external var rotate: Int

    external var rect: UserConfigCropRect
}

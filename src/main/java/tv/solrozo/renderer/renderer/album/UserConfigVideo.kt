package tv.solrozo.renderer.renderer.album

/**
 * Video entry with fractional start, end and duration bounds plus a crop and rotation.
 */
class UserConfigVideo : UserConfigFile() {
    external fun init(): UserConfigVideo

    external var start: Double

    external var end: Double

    external var duration: Double

    external var rect: UserConfigCropRect

    external var rotate: Int
}

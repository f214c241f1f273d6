/*
 * Vlog video entry adding start, end and duration doubles, an optional crop rect and a rotation to
 * UserConfigFile, with only an empty init.
 */
package tv.solrozo.renderer.renderer.vlog

class UserConfigVideo : UserConfigFile() {

    var duration: Double
        external get
        external set
    var end: Double
        external get
        external set
    var rect: UserConfigCropRect?
        external get
        external set
    var rotate: Int
        external get
        external set
    var start: Double
        external get
        external set

    external fun init(): UserConfigVideo
}

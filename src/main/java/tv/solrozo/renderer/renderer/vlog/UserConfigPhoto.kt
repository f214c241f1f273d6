/*
 * Vlog photo entry adding an optional crop rect and an integer rotation to UserConfigFile.
 */
package tv.solrozo.renderer.renderer.vlog

class UserConfigPhoto : UserConfigFile() {

    var rect: UserConfigCropRect?
        external get
        external set
    var rotate: Int
        external get
        external set

    external fun init(): UserConfigPhoto
}

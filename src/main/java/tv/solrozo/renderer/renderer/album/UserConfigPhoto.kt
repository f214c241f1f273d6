/*
 * Photo entry of the user file list that adds a rotation and a crop rectangle.
 */
package tv.solrozo.renderer.renderer.album

class UserConfigPhoto : UserConfigFile() {
    external fun init(): UserConfigPhoto

    var rotate: Int external get external set

    var rect: UserConfigCropRect external get external set
}

/*
 * Video entry of the user file list; unlike a photo, it carries double start, end and duration
 * values besides its crop rectangle and rotation.
 */
package tv.solrozo.renderer.renderer.album

class UserConfigVideo : UserConfigFile() {
    external fun init(): UserConfigVideo

    var start: Double external get external set

    var end: Double external get external set

    var duration: Double external get external set

    var rect: UserConfigCropRect external get external set

    var rotate: Int external get external set
}

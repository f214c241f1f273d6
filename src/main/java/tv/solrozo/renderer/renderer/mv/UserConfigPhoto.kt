/*
 * Photo entry for a segment's file list, extending UserConfigFile with a nullable crop rect and an
 * integer rotation; init builds it empty or from a json Value.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.json.Value

class UserConfigPhoto : UserConfigFile() {

    var rect: UserConfigCropRect?
        external get
        external set
    var rotate: Int
        external get
        external set

    external fun init(): UserConfigPhoto

    external fun init(configRoot: Value): UserConfigPhoto
}

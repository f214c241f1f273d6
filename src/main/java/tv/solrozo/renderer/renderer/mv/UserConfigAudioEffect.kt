/*
 * One audio effect given by a name and an array of string parameters, both held natively; init
 * builds it empty or from a json Value.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Value

class UserConfigAudioEffect : NativeObject() {

    var name: String
        external get
        external set
    var params: Array<String>
        external get
        external set

    external fun init(): UserConfigAudioEffect

    external fun init(configRoot: Value): UserConfigAudioEffect
}

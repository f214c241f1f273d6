/*
 * Groups audio effects into the array that UserConfigAudio lists in effectChainList; init creates
 * it empty or from a json Value.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Value

class UserConfigAudioEffectChain : NativeObject() {

    var effects: Array<UserConfigAudioEffect>
        external get
        external set

    external fun init(): UserConfigAudioEffectChain

    external fun init(configRoot: Value): UserConfigAudioEffectChain
}

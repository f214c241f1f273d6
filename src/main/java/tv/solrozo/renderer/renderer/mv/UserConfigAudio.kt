/*
 * Describes one audio track of the music-video config: path, offset, ratio, volume and a list of
 * effect chains, all held natively and built empty or from a json Value through init.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Value

class UserConfigAudio : NativeObject() {

    var effectChainList: Array<UserConfigAudioEffectChain>
        external get
        external set
    var offset: Double
        external get
        external set
    var path: String
        external get
        external set
    var ratio: Double
        external get
        external set
    var volume: Double
        external get
        external set

    external fun init(): UserConfigAudio

    external fun init(configRoot: Value): UserConfigAudio
}

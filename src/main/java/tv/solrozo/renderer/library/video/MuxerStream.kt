package tv.solrozo.renderer.library.video

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * Document: MuxerStream
 * Description: 封装合成流基类.
 */

abstract class MuxerStream : NativeObject() {
}

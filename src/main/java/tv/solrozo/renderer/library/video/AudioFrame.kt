package tv.solrozo.renderer.library.video

import java.nio.ByteBuffer

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * Document: AudioFrame
 * Description: 音频帧
 */

abstract class AudioFrame : NativeObject() {

    ///-------------------------------------
    /// Funcs

    // 采样数量.
    external fun getSampleCount(): Int

    /// 获取采样格式.
    external fun getSampleFormat(): Int

    /// 声道布局
    external fun getChannelLayout(): Long

    /// 数据
    external fun getData(): List<ByteBuffer>?

}

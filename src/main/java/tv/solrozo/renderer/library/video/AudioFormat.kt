package tv.solrozo.renderer.library.video

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * Document: AudioFormat
 * Description: 音频格式
 */

class AudioFormat : NativeObject() {

    ///-----------------------------------------------
    /// Funcs

    /// 采样位数
    external fun getSampleFormat(): Int
    /// Set Sample Format.
    external fun setSampleFormat(sampleFormat: Int)

    /// 声道数量.
    external fun getChannelCount(): Int

    /// 获取采样率.
    external fun getSampleRate(): Int
    /// 设置采样率.
    external fun setSampleRate(sampleRate: Int)

    /// 声道布局
    external fun getChannelLayout(): Long
    /// Set Channel Layout
    external fun setChannelLayout(channelLayout: Long)

    /// Set Channel Count
    external fun setChannelCount(channelCount: Int)

    /// 一个采样点的字节数.
    external fun getBytesPerSample(): Int

    /// 是否是planner.
    external fun isPlanner(): Boolean

    /// 是否是相同的音频格式.
    external fun isSameFormat(anotherFormat: AudioFormat): Boolean

    ///-----------------------------------------------
    /// 构造函数

    /// 初始化
    external fun init(sampleFormat: Int, sampleRate: Int, channelLayout: Long): AudioFormat
}

/*
 * Holds the muxer's audio stream settings in native code: input and output AudioFormat, bit rate,
 * and flags for format conversion and AVFrame use. Each setting is read and written through a
 * paired external getter and setter.
 */
package tv.solrozo.renderer.library.video

/**
 * Document: MuxerAudioStream
 * Description: 合成器的音频流
 */

class MuxerAudioStream : MuxerStream() {

    ///-----------------------------------------------
    /// Funcs

    external fun getInFormat(): AudioFormat
    external fun setInFormat(inFormat: AudioFormat)

    external fun getOutFormat(): AudioFormat
    external fun setOutFormat(outFormat: AudioFormat)

    external fun getBitRate(): Int
    external fun setBitRate(bitRate: Int)

    external fun isNeedConvert(): Boolean
    external fun setNeedConvert(needConvert: Boolean)

    external fun isUseAvFrame(): Boolean
    external fun setUseAvFrame(useAVFrame: Boolean)

    ///-----------------------------------------------
    /// 构造函数

    /// 初始化
    external fun init(): MuxerAudioStream
}

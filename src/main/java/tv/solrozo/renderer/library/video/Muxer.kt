package tv.solrozo.renderer.library.video

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * Document: Muxer
 */

class Muxer : NativeObject() {

    ///----------------------------------------------
    /// Funcs

    /// 设置代理.
    external fun setDelegate(delegate: MuxerDelegate?)

    ///----------------------------------------------
    /// Lifetime

    /// 初始化方法
    external fun init(filePath: String): Muxer

    ///----------------------------------------------
    /// Funcs

    /// 增加视频轨道
    external fun addVideoStream(videoStream: MuxerVideoStream)

    /// 增加音频轨道
    external fun addAudioStream(audioStream: MuxerAudioStream)

    /// 准备.
    external fun prepare()

    /// 开始.
    external fun start()

}

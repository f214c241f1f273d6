package tv.solrozo.renderer.library.video

/**
 * Document: MuxerVideoStream
 * Description: 合成器的视频流
 */

class MuxerVideoStream : MuxerStream() {

    ///-----------------------------------------------
    /// Funcs

    /// 编码预设

    /// 设置编码预设
    external fun setPreset(preset: String)
    /// 获取编码预设
    external fun getPreset(): String

    /// 质量模式

    /// 比特率.
    external fun setBitRate(bitRate: Int)
    /// 获取比特率.
    external fun getBitRate(): Int

    /// CRF视频质量模式
    external fun setCrfValue(crfValue: Int)
    /**
     * The muxer reads CRF, QP and bitrate separately, and which rate-control mode wins is set by
     * the bps mode string.
     */
    external fun getCrfValue(): Int

    /// MaxRate.
    external fun setRcMaxRate(rcMaxRate: Int)
    external fun getRcMaxRate(): Int

    /// MinRate
    external fun setRcMinRate(rcMinRate: Int)
    external fun getRcMinRate(): Int

    /// Qp
    external fun setQpValue(qpValue: Int)
    external fun getQpValue(): Int

    /// 码流控制其他相关设置
    /// BPS Mode
    external fun setBpsMode(bpsMode: String)
    /**
     * This is a free-form string that is passed to native code unchecked on the Kotlin side.
     */
    external fun getBpsMode(): String

    /// 视频相关

    /// 帧率
    external fun setFrameRate(frameRate: Int)
    external fun getFrameRate(): Int

    /// Set Video Thread Count.
    external fun setThreadCount(threadCount: Int)
    external fun getThreadCount(): Int

    // 两个I帧中间缓存的B帧的最大数量
    external fun setMaxBFrames(maxBFrames: Int)
    external fun getMaxBFrames(): Int


    /// 高和宽

    /// 高度
    external fun setHeight(height: Int)
    /// Set In Width
    external fun setInWidth(inWidth: Int)
    /**
     * In sizes describe the incoming frames and out sizes describe the encoded stream. The
     * separate setWidth and setHeight are a further pair.
     */
    external fun getInWidth(): Int
    /// Set Out Width
    external fun setOutWidth(outWidth: Int)
    external fun getOutWidth(): Int
    /// 宽度
    external fun setWidth(width: Int)

    /// Set In Height.
    external fun setInHeight(inHeight: Int)
    external fun getInHeight(): Int
    /// Set Out Height.
    external fun setOutHeight(outHeight: Int)
    external fun getOutHeight(): Int

    /// Set In Pixel Format.
    external fun setInPixelFormat(inPixelFormat: Int)
    /**
     * Pixel format ids come from AVPixelFormat, for example AV_PIX_FMT_YUV420P.
     */
    external fun getInPixelFormat(): Int
    /// Set Out Pixel Format.
    external fun setOutPixelFormat(outPixelFormat: Int)
    external fun getOutPixelFormat(): Int

    /**
     * This is set by the caller and not computed from the in and out size or format.
     */
    external fun isNeedConvert(): Boolean
    external fun setNeedConvert(needConvert: Boolean)

    external fun isUseAvFrame(): Boolean
    external fun setUseAvFrame(useAVFrame: Boolean)

    ///-----------------------------------------------
    /// 构造函数

    /// 初始化
    external fun init(): MuxerVideoStream
}

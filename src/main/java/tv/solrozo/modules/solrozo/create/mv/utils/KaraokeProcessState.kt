package tv.solrozo.modules.solrozo.create.mv.utils

/**
 * Failed and Succeeded are the end states; the others follow upload, processing and download
 * order.
 */
enum class KaraokeProcessState {
    /** 准备开始 */
    Starting,
    /** 上传中 */
    Uploading,
    /** 处理中 */
    Processing,
    /** 下载中 */
    Downloading,
    /** 失败 */
    Failed,
    /** 完成 */
    Succeeded
}

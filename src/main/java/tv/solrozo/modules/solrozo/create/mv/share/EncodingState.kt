package tv.solrozo.modules.solrozo.create.mv.share

/**
 * 生成状态：None 未开始，Starting 正在开始，Server 服务器生成，Local 本地生成，Uploading 上传中，
 * Succeed 成功，Failed 失败，Cancelled 已取消
 */
enum class EncodingState {
    None,
    Starting,
    Server,
    Local,
    Uploading,
    Succeed,
    Failed,
    Cancelled,
}

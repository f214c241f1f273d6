package tv.solrozo.modules.solrozo.scene

/**
 * 上传素材的裁剪状态
 */
enum class CropState {
    None,
    Start,//开始
    Check,//检查视频是否已上传过
    Compress,//压缩裁剪
    Exists,//素材已存在
    Succeed,//裁剪成功
    Failed//裁剪失败
}

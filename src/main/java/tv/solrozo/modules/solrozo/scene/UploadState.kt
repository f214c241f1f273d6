package tv.solrozo.modules.solrozo.scene

/**
 * 上传状态
 */
enum class UploadState {
    /**
     * None is the value the view model's state starts from.
     */
    None,
    Start,//开始上传
    Upload,//正在上传文件
    Submit,//提交上传信息
    Succeed,//上传成功
    Failed//上传失败
}

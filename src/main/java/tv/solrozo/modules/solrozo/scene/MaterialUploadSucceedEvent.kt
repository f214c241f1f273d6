package tv.solrozo.modules.solrozo.scene

/**
 * 素材上传成功
 */
class MaterialUploadSucceedEvent

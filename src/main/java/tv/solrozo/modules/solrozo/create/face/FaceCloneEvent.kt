package tv.solrozo.modules.solrozo.create.face

/**
 * 新的分身已创建
 */
class FaceCloneEvent(val faceId: Int)

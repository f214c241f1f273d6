package tv.solrozo.modules.solrozo.scene

/**
 * 素材收藏状态变化
 */
class MaterialCollectedEvent(val materialId: Int, val collected: Boolean)

package tv.solrozo.modules.solrozo.scene

/**
 * 素材已删除
 */
class MaterialDeleteEvent(val materialId: Int)

package tv.solrozo.modules.solrozo.create.components.draft.model

import tv.solrozo.modules.solrozo.create.components.draft.SceneType

/**
 * 素材类型（图片/视频）
 */
typealias MaterialType = SceneType

package tv.solrozo.modules.solrozo.create.components.draft.model

/**
 * 草稿的改写/演唱渲染状态（MVConfig.renderState、MVUserConfig.renderState 中保存的值）
 */
object RenderStateUtils {
    const val IDLE = 0
    const val REWRITING = 1
    const val REWRITTEN = 2
    const val RENDERING = 3
    const val RENDERED = 4
}

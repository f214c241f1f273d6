package tv.solrozo.modules.main.mine

/**
 * Unlike VipRecoverResponseStatus, these carry no codes; reordering changes only their ordinals.
 */
enum class VipRecoverState {
    None, // 无状态
    SubmitSuccess, // 提交成功
    Progress, // 进行中
    Success, // 成功
    Failed // 失败
}

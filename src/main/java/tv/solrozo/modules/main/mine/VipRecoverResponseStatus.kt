package tv.solrozo.modules.main.mine

/**
 * 恢复项目VIP请求响应状态码对应的枚举值
 */
enum class VipRecoverResponseStatus(val index: Int) {
    // 队列中
    Queuing(100),

    // 进行中
    Rendering(101),

    // 成功
    Completed(201)
}

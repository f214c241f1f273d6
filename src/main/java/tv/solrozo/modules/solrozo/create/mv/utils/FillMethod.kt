package tv.solrozo.modules.solrozo.create.mv.utils

/**
 * 素材填充方式：未填充、逐句自动填充、一键填充、其他（用户素材或演唱）
 */
enum class FillMethod(val index: Int) {
    None(0),
    AutoFill(1),
    AutoFillAll(2),
    Others(3),
}

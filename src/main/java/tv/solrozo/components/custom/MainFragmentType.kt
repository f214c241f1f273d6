package tv.solrozo.components.custom

/**
 * 主 Fragment 的样式类型：[value] 是配置 main_fragment_type 里的名字，[path] 是它的页面，[defaultTab] 是它起始的 Tab。
 */
enum class MainFragmentType(val value: String, val path: String, val defaultTab: MainTab) {
    Main("main", "/main/main", MainTab.Flow),
    MainSolrozo("main_solrozo", "/main/main_solrozo", MainTab.Create),
    MainPhoto("main_photo", "/main/main_photo", MainTab.Create);

    companion object {
        /**
         * A null or unknown value gives [Main].
         */
        fun fromValue(value: String?): MainFragmentType = values().firstOrNull { it.value == value } ?: Main
    }
}

package tv.solrozo.modules.solrozo.create.choosematerial.local

/**
 * 本地素材页的图片/视频标签
 */
enum class ChooseMaterialLocalTab {
    Photo,
    Video,
}

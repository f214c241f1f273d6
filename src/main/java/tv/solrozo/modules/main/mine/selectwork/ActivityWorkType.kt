package tv.solrozo.modules.main.mine.selectwork

/**
 * [ 活动作品分类 ]
 * @param value 1 mv  2 kg
 */
enum class ActivityWorkType(val value: Int) {
    /**
     * value is the number used for type in the request bodies: 1 for MV, 2 for KG.
     */
    MV(1),
    KG(2)
}

package tv.solrozo.modules.solrozo.create.mv.view

/**
 * 窗口中的位置，由 getLocationInWindow 的结果构造
 */
class IntPoint(val x: Int, val y: Int) {
    constructor(location: IntArray) : this(location[0], location[1])
}

/*
 * Lists the supported aspect ratios, each with a default pixel size. index is a separate code and
 * does not follow the declaration order.
 */
package tv.solrozo.components.ui

enum class Shape(
    val index: Int,
    val ratio: Double,
    val defaultWidth: Int,
    val defaultHeight: Int
) {
    R16_9(1, 16.0 / 9, 1280, 720),
    R1_1(3, 1.0, 720, 720),
    R9_16(2, 9.0 / 16, 720, 1280);

    companion object {
        fun fromIndex(index: Int): Shape {
            // Any unknown index falls back to R16_9.
            return if (index == R16_9.index) R16_9 else if (index == R1_1.index) R1_1 else if (index == R9_16.index) R9_16 else R16_9
        }
    }
}

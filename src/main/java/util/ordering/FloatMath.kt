/*
 * Returns the largest of a and any further floats; with none, a is returned unchanged.
 */
package util.ordering

internal class FloatMath {
    companion object {
        fun max(a: Float, vararg other: Float): Float {
            var result = a
            for (r in other) {
                // Math.max gives NaN if either argument is NaN, so one NaN makes the result NaN.
                result = Math.max(result, r)
            }
            return result
        }
    }
}

package util.ordering

import java.util.Comparator

/**
 * Comparator that imposes the reverse of the _natural ordering_ on objects
 * that implement the Comparable interface.
 *
 * Throws [NullPointerException] when comparing `null`.
 */
internal object ReverseOrderComparator : Comparator<Comparable<Any?>> {

    /**
     * Swaps the arguments instead of negating the result, which avoids overflow when compareTo
     * returns Int.MIN_VALUE.
     */
    fun compareReverse(a: Comparable<Any?>, b: Comparable<Any?>) =
        b.compareTo(a)

    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>) = compareReverse(a, b)

    /**
     * Reversing gives back the natural-order singleton, not a new wrapper.
     */
    override fun reversed(): Comparator<Comparable<Any?>> = NaturalOrderComparator

}

package util.ordering

import java.util.Comparator

/**
 * Comparator that compares [Comparable] objects in natural order.
 *
 * Throws [NullPointerException] when comparing `null`.
 */
internal object NaturalOrderComparator : Comparator<Comparable<Any?>> {

    fun compareNatural(a: Comparable<Any?>, b: Comparable<Any?>) = a.compareTo(b)

    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>) = compareNatural(a, b)

    /**
     * Returns the shared reverse singleton, so reversing twice gives back this same object.
     */
    override fun reversed(): Comparator<Comparable<Any?>> = ReverseOrderComparator

}

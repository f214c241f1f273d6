/*
 * Adds no members; combines RangeBounds and RangeElement under one type.
 */
package app.range;

public interface ClosedRange extends RangeBounds, RangeElement {

}

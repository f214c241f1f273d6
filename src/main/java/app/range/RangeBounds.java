/*
 * A range element with a start and an end RangeValue.
 */
package app.range;

public interface RangeBounds extends RangeElement {

    RangeValue getStart();

    RangeValue getEnd();
}

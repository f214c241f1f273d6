/*
 * A range element pairing a segment RangeValue with a raw argument List.
 */
package app.range;

import java.util.List;

public interface SegmentWithArguments extends RangeElement {
    RangeValue getSegment();

    List getArguments();
}

/*
 * Supplies a RangeBounds on request through getRange.
 */
package app.range;

public interface RangeProvider {

    RangeBounds getRange();
}

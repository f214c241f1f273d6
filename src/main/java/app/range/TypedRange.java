/*
 * Range bounds tagged with the RangeProviderHolder that getType returns.
 */
package app.range;

public interface TypedRange extends RangeBounds {

    RangeProviderHolder getType();
}

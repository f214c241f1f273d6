/*
 * A range element that hands out its RangeProvider through getProvider.
 */
package app.range;

public interface RangeProviderHolder extends RangeElement {

    RangeProvider getProvider();

}

/*
 * Range element with start and end that also yields a Sequence.
 */
package app.range;

import kotlin.sequences.Sequence;

public interface BoundedSequence extends RangeBounds, RangeElement {

    Sequence getSequence();
}

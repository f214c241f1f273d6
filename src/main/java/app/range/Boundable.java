/*
 * Range bounds that also expose their bounds as a Kotlin Sequence.
 */
package app.range;

import kotlin.sequences.Sequence;

public interface Boundable extends RangeBounds {

    Sequence getBounds();
}

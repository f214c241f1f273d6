/*
 * Two queries a fragment makes about single-sentence mode: current state and permission.
 */
package tv.solrozo.modules.solrozo.create.mv.preview;

public interface EditSegmentListener {

    boolean isSingleSentenceMode(MVEditSegmentMaterialFragment fragment);

    boolean canSwitchToSingleSentence(MVEditSegmentMaterialFragment fragment);
}

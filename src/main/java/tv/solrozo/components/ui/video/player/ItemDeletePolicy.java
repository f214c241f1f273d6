package tv.solrozo.components.ui.video.player;

public interface ItemDeletePolicy {
    /**
     * Returns whether the item at position may be deleted.
     */
    boolean canDelete(final int position);
}

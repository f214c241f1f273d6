/*
 * Event with no fields, so only its type carries any information.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_;

public final class SongLinkChangedEvent {

    public SongLinkChangedEvent() {
    }
}

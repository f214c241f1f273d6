/*
 * Event with no fields, so only its type carries any information.
 */
package tv.solrozo.modules.solrozo.create.crop;

public final class CropVideoEvent {

    public CropVideoEvent() {
    }
}

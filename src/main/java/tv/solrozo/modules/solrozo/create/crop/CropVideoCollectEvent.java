/*
 * Empty final class with no fields or methods; its instances carry no data.
 */
package tv.solrozo.modules.solrozo.create.crop;

public final class CropVideoCollectEvent {
}

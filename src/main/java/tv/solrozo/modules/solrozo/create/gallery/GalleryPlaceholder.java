/*
 * Empty final class with only the default constructor, no fields and no methods.
 */
package tv.solrozo.modules.solrozo.create.gallery;

public final class GalleryPlaceholder {
}

/*
 * Abstract class with no members, so subclasses have nothing to implement.
 */
package tv.solrozo.modules.solrozo.create.gallery;

abstract public class GalleryBase {
}

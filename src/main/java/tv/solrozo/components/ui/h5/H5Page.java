/*
 * Declares an empty abstract class with no members for subclasses.
 */
package tv.solrozo.components.ui.h5;

public abstract class H5Page {
}

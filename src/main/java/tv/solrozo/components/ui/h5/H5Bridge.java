/*
 * Declares an empty final class with no fields or methods.
 */
package tv.solrozo.components.ui.h5;

public final class H5Bridge {
}

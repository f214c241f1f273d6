/*
 * Final class with no members: it declares no constants and cannot be subclassed.
 */
package tv.solrozo.components.ui.h5;

public final class H5Constants {
}

/*
 * Abstract class with no members, so subclasses inherit no state or behavior from it.
 */
package tv.solrozo.components.ui.h5;

public abstract class H5Handler {
}

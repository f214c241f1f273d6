/*
 * A final class with no members, so it offers no fields or methods to call.
 */
package tv.solrozo.base;

public final class BaseUtils {
}

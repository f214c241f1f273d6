/*
 * Declares a final class whose only method is private, static and has an empty body.
 */
package ad.mobile;

public final class Preparer {

    private static void prepare() {
    }
}

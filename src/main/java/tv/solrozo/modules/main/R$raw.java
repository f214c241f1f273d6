/*
 * Holds one mutable static int field, front_bg, in a class that cannot be instantiated.
 */
package tv.solrozo.modules.main;

public final class R$raw {
    private R$raw() {}

    public static int front_bg = 2131689475;
}

/*
 * Android resource ids for four navigation transition animations; the fields are static but not
 * final, and the private constructor blocks instances.
 */
package tv.solrozo.libraries;

public final class R$anim {
    public static int library_navigation_enter = 2130772046;
    public static int library_navigation_exit = 2130772047;
    public static int library_navigation_pop_enter = 2130772048;
    public static int library_navigation_pop_exit = 2130772049;

    private R$anim() {
    }
}

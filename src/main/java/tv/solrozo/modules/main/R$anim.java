/*
 * Five mutable static int fields each give a name a fixed identifier value; the class only holds
 * them and cannot be instantiated.
 */
package tv.solrozo.modules.main;

public final class R$anim {
    private R$anim() {}

    public static int bottom_in_short = 2130771985;

    public static int bottom_out_short = 2130771987;

    public static int main_login_navigation_enter = 2130772062;

    public static int main_login_navigation_exit = 2130772063;

    public static int main_login_navigation_pop_exit = 2130772064;
}

/*
 * Android drawable resource ids for black and white navigation-bar back icons and red and white
 * tab-bar indicator icons, four consecutive static, non-final values.
 */
package tv.solrozo.libraries;

public final class R$drawable {
    public static int ui_navigation_bar_back_black = 2131166822;
    public static int ui_navigation_bar_back_white = 2131166823;
    public static int ui_tabbar_red_indicator_icon = 2131166824;
    public static int ui_tabbar_white_indicator_icon = 2131166825;

    private R$drawable() {
    }
}

/*
 * Holds one Android dimension resource id, which is resolved to a size through Resources.
 */
package tv.solrozo.libraries;

public final class R$dimen {
    public static int ui_navigation_bar_right_button_space = 2131100823;

    private R$dimen() {
    }
}

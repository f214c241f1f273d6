/*
 * Holds one int identifier, under a color name, in a public static field.
 */
package tv.solrozo.components;

public final class R$color {
    private R$color() {}

    public static int components_popup_comment_emoji_press_color = 2131034255;
}

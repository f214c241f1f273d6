/*
 * Android color resource ids for the UI library, eight consecutive values from 2131035171 to
 * 2131035178. Each value is an id rather than a color, so it has to be resolved through Android's
 * resource APIs.
 */
package tv.solrozo.libraries;

public final class R$color {
    public static int ui_button_mask_color = 2131035171;
    public static int ui_default_button_text = 2131035172;
    public static int ui_default_navgation_bar_background = 2131035173;
    public static int ui_default_navgation_bar_title = 2131035174;
    public static int ui_default_tabbar_black = 2131035175;
    public static int ui_full_screen_popup_view_background = 2131035176;
    public static int ui_lyrics_text_view_color = 2131035177;
    public static int ui_lyrics_text_view_highlight_color = 2131035178;

    private R$color() {
    }
}

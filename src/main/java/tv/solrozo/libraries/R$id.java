/*
 * Android view ids used by the UI library, one static int per named view. All values are distinct,
 * so each name maps to exactly one id. As in the other R classes here, the fields are not final
 * and the private constructor blocks instances.
 */
package tv.solrozo.libraries;

/**
 * An id identifies a view by name only, so the same id may appear in more than one layout, and a
 * lookup finds it only inside the view tree it is searched in.
 */
public final class R$id {
    public static int alpha = 2131230937;
    public static int background = 2131231246;
    public static int bottom_content_container = 2131231415;
    public static int bottom_line = 2131231417;
    public static int bottom_line_view = 2131231418;
    public static int button_container = 2131231466;
    public static int button_divider = 2131231467;
    public static int cancel_button = 2131231483;
    public static int circle_progress_view = 2131231528;
    public static int content = 2131231599;
    public static int divider = 2131231734;
    public static int left_button_spacer = 2131232923;
    public static int mask = 2131233019;
    public static int navigation_bar = 2131233163;
    public static int navigation_bar_title = 2131233170;
    public static int none = 2131233184;
    public static int ok_button = 2131233202;
    public static int progress_background = 2131233316;
    public static int progress_bar = 2131233317;
    public static int progress_text_view = 2131233329;
    public static int progress_title_text_view = 2131233331;
    public static int right_button_spacer = 2131233495;
    public static int root_container = 2131233520;
    public static int tab_container = 2131233849;
    public static int text_view = 2131233906;
    public static int title = 2131233928;
    public static int title_text_view = 2131233942;
    public static int toolbar = 2131233947;
    public static int top_line = 2131233959;

    private R$id() {
    }
}

/*
 * Maps color resource names to consecutive IDs 2131035185 through 2131035189, each held in a plain
 * static int that is read at run time.
 */
package tv.solrozo.modules.solrozo;

public final class R$color {
    public static int solrozo_create_gender_color_selector = 2131035185;
    public static int solrozo_create_mv_choose_song_import_text_color_selector = 2131035186;
    public static int solrozo_face_select_text_color_selector = 2131035187;
    public static int solrozo_gallery_plan_text_selector = 2131035188;
    public static int solrozo_switch_back = 2131035189;

    private R$color() {
    }
}

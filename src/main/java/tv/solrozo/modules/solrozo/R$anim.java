/*
 * Maps animation resource names to integer IDs. The fields are static but not final, so each
 * reader fetches the value from this class at run time and none can be a switch case label.
 */
package tv.solrozo.modules.solrozo;

public final class R$anim {
    public static int bottom_in = 2130771984;
    public static int bottom_in_short = 2130771985;
    public static int bottom_out = 2130771986;
    public static int bottom_out_short = 2130771987;
    /**
     * IDs jump from 2130771987 to 2130772036 here, so the values are not dense and one ID cannot
     * be reached from another by adding an offset.
     */
    public static int fade_in_short = 2130772036;
    public static int fade_out_short = 2130772037;
    public static int fragment_in_bottom = 2130772044;
    public static int fragment_out_bottom = 2130772045;
    public static int slide_in_left = 2130772072;
    public static int slide_in_right = 2130772073;
    public static int slide_out_left = 2130772074;
    public static int slide_out_right = 2130772075;

    /**
     * The private constructor stops instantiation, so the fields are only reached through the
     * class name.
     */
    private R$anim() {
    }
}

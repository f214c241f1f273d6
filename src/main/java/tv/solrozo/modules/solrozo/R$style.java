/*
 * Maps seven style names to consecutive IDs, 2131821827 to 2131821833. The RoundedStyle numbers
 * are part of the names and sort as text, so RoundedStyle10 (2131821828) and RoundedStyle12 come
 * before RoundedStyle4 (2131821830).
 */
package tv.solrozo.modules.solrozo;

public final class R$style {
    public static int solrozo_CircleStyle = 2131821827;
    public static int solrozo_RoundedStyle10 = 2131821828;
    public static int solrozo_RoundedStyle12 = 2131821829;
    public static int solrozo_RoundedStyle4 = 2131821830;
    public static int solrozo_RoundedStyle5 = 2131821831;
    public static int solrozo_RoundedStyle6 = 2131821832;
    public static int solrozo_TabLayoutTheme = 2131821833;

    private R$style() {
    }
}

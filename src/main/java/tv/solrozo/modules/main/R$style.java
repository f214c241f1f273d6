/*
 * Three mutable static int fields hold the consecutive values 2131821792 to 2131821794, and the
 * private constructor blocks instantiation.
 */
package tv.solrozo.modules.main;

public final class R$style {
    private R$style() {}

    public static int main_CircleStyle = 2131821792;

    public static int main_RoundedStyle10 = 2131821793;

    public static int main_TabItemStyle = 2131821794;
}

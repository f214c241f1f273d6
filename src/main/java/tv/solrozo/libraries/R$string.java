/*
 * Holds a single Android string resource id, which is resolved to text at run time through
 * Resources.
 */
package tv.solrozo.libraries;

public final class R$string {
    public static int libaray_ui_alertview_default_ok_text = 2131755442;

    private R$string() {
    }
}

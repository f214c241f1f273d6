/*
 * Android style resource ids for the library's dialogs, buttons, image buttons and navigation bar,
 * held in static non-final fields of a class that cannot be instantiated.
 */
package tv.solrozo.libraries;

public final class R$style {
    public static int BottomDialogView = 2131820842;
    public static int Button = 2131820844;
    public static int Button_NavigationBar = 2131820845;
    public static int Dialog = 2131820852;
    public static int Dialog2 = 2131820854;
    public static int ImageButton = 2131820867;
    public static int NavigationBar = 2131820894;
    public static int bottomSheetStyleWrapper = 2131821768;

    private R$style() {
    }
}

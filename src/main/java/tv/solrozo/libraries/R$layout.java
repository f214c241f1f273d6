/*
 * Android layout resource ids for the library's alert dialogs, loading views, bottom dialog,
 * navigation bar and tab bar. There are nine consecutive values from 2131427860 to 2131427868,
 * held in static non-final fields of a class with no instances.
 */
package tv.solrozo.libraries;

public final class R$layout {
    public static int libraries_ui_alert_dialog_view_flat = 2131427860;
    public static int libraries_ui_alert_dialog_view_round = 2131427861;
    public static int libraries_ui_bar_progress_loading_view = 2131427862;
    public static int libraries_ui_bottom_dialog_container = 2131427863;
    public static int libraries_ui_circle_progress_loading_view = 2131427864;
    public static int libraries_ui_list_bottom_dialog_item = 2131427865;
    public static int libraries_ui_loading_view = 2131427866;
    public static int libraries_ui_navigation_bar = 2131427867;
    public static int libraries_ui_tabbar = 2131427868;

    private R$layout() {
    }
}

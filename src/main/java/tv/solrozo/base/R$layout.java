/*
 * Integer ids for the base activity layout, a loading dialog, and the screen fragment layout with
 * its blank view, empty and loading variants.
 */
package tv.solrozo.base;

public final class R$layout {
  public static int activity_base = 2131427373;

  public static int base_dialog_loading = 2131427514;

  public static int base_screen_fragment = 2131427515;

  public static int base_screen_fragment_blank_view = 2131427516;

  public static int base_screen_fragment_empty = 2131427517;

  public static int base_screen_fragment_loading = 2131427518;

  private R$layout() {
  }
}

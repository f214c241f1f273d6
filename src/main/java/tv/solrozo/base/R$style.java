/*
 * Integer ids for two dialog animation styles, one bottom sheet dialog style and one dialog theme.
 */
package tv.solrozo.base;

public final class R$style {
  public static int bottom_dialog_anim = 2131821769;

  public static int bottom_sheet_dialog_style = 2131821771;

  public static int dialog_normal_anim = 2131821774;

  public static int dialog_normal_theme = 2131821775;

  private R$style() {
  }
}

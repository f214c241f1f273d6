/*
 * Integer ids for this package's four layout resources, kept in public static fields that are not
 * final.
 */
package tv.solrozo;

public final class R$layout {
  public static int activity_main = 2131427380;

  public static int activity_splash = 2131427381;

  public static int app_privacy_dialog = 2131427510;

  public static int app_update_dialog = 2131427511;

  private R$layout() {
  }
}

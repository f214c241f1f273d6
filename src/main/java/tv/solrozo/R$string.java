/*
 * Integer ids for six string resources: five app name variants and one content description, each
 * kept in a public static field.
 */
package tv.solrozo;

public final class R$string {
  public static int app_name_hd = 2131755212;

  public static int app_name_main = 2131755213;

  public static int app_name_main_album = 2131755214;

  public static int app_name_main_solrozo = 2131755215;

  public static int app_name_test = 2131755216;

  public static int game_view_content_description = 2131755348;

  private R$string() {
  }
}

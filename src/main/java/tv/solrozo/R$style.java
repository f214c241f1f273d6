/*
 * Integer ids for the two theme styles this package declares.
 */
package tv.solrozo;

public final class R$style {
  public static int Base_Theme_Solrozo = 2131820665;

  public static int Theme_Solrozo = 2131821238;

  private R$style() {
  }
}

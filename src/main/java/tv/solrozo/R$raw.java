/*
 * Holds the id of the single raw resource, named keep, in a reassignable static field.
 */
package tv.solrozo;

public final class R$raw {
  public static int keep = 2131689476;

  private R$raw() {
  }
}

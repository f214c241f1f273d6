/*
 * Integer ids for three drawable resources, kept in public static fields that can be reassigned.
 */
package tv.solrozo;

public final class R$drawable {
  public static int push = 2131166621;

  public static int push_small = 2131166622;

  public static int update_progress_selector = 2131166826;

  private R$drawable() {
  }
}

/*
 * Integer ids for four animation resources: two bottom in and out animations and two alpha in and
 * out animations.
 */
package tv.solrozo.base;

public final class R$anim {
  public static int base_bottom_in_short = 2130771982;

  public static int base_bottom_out_short = 2130771983;

  public static int view_alpha_in = 2130772081;

  public static int view_alpha_out = 2130772082;

  private R$anim() {
  }
}

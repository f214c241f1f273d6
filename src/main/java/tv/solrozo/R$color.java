/*
 * Integer ids for this package's colour resources, one per named colour, kept in public static
 * fields that are not final.
 */
package tv.solrozo;

public final class R$color {
  /**
   * The field is not final, so each read uses its current value and code can reassign it.
   */
  public static int black = 2131034220;

  public static int black_353 = 2131034222;

  /**
   * These values interleave with tv.solrozo.base.R$color: black_333 there is one above black here,
   * and black_999 there is one above black_898.
   */
  public static int black_666 = 2131034223;

  public static int black_898 = 2131034224;

  public static int bule_576 = 2131034232;

  public static int gray_c2c = 2131034331;

  public static int gray_d4d = 2131034332;

  public static int orange_ffe = 2131035053;

  public static int purple_200 = 2131035074;

  public static int purple_500 = 2131035075;

  public static int purple_700 = 2131035076;

  public static int red_db2 = 2131035077;

  public static int red_ff2 = 2131035078;

  public static int teal_200 = 2131035093;

  public static int teal_700 = 2131035094;

  public static int transparent = 2131035097;

  public static int white = 2131035180;

  public static int white_dad = 2131035181;

  public static int white_ede = 2131035182;

  public static int white_f4f = 2131035183;

  public static int white_f9f = 2131035184;

  private R$color() {
  }
}

/*
 * Integer ids for the colour resources of tv.solrozo.base, mostly prefixed base_, covering
 * backgrounds, buttons, text shades and a separator.
 */
package tv.solrozo.base;

public final class R$color {
  /**
   * The base_ values rise by one at a time from this field to base_white, 29 consecutive ids in
   * the order the fields are listed.
   */
  public static int base_agree_blue = 2131034184;

  public static int base_background_black = 2131034185;

  public static int base_background_gray = 2131034186;

  public static int base_black = 2131034187;

  public static int base_black_frame_bg = 2131034188;

  public static int base_blue = 2131034189;

  public static int base_button_blue = 2131034190;

  public static int base_button_gray = 2131034191;

  public static int base_button_k = 2131034192;

  public static int base_button_orange = 2131034193;

  public static int base_button_red = 2131034194;

  public static int base_dark_gray = 2131034195;

  public static int base_default_fragment_background = 2131034196;

  public static int base_gray = 2131034197;

  public static int base_light_gray = 2131034198;

  public static int base_orange = 2131034199;

  public static int base_red = 2131034200;

  public static int base_separator = 2131034201;

  public static int base_text_50_white = 2131034202;

  public static int base_text_black = 2131034203;

  public static int base_text_blue = 2131034204;

  public static int base_text_dark_gray = 2131034205;

  public static int base_text_gray = 2131034206;

  public static int base_text_light_gray = 2131034207;

  public static int base_text_medium_gray = 2131034208;

  public static int base_text_red = 2131034209;

  public static int base_text_white = 2131034210;

  public static int base_transparent = 2131034211;

  public static int base_white = 2131034212;

  /**
   * black_333 and black_999 fill gaps in the tv.solrozo.R$color values: one above black there, and
   * one above black_898 there.
   */
  public static int black_333 = 2131034221;

  public static int black_999 = 2131034225;

  private R$color() {
  }
}

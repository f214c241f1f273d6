/*
 * Integer ids for eight mipmap images. splash_icon here holds a different value from
 * R$id.splash_icon, so the two same-named constants are not interchangeable.
 */
package tv.solrozo;

public final class R$mipmap {
  public static int app_logo = 2131558401;

  public static int experience_bg = 2131558416;

  public static int main_album_logo = 2131558445;

  public static int main_app_logo = 2131558446;

  public static int main_solrozo_logo = 2131558447;

  public static int splash_bg = 2131558448;

  public static int splash_icon = 2131558449;

  public static int splash_logo = 2131558450;

  private R$mipmap() {
  }
}

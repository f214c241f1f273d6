/*
 * Integer ids for views in the base layouts, such as content, fragment and video containers,
 * loading and empty state views, permission texts and a navigation bar.
 */
package tv.solrozo.base;

public final class R$id {
  public static int ad_container = 2131230820;

  public static int ad_container_header = 2131230821;

  public static int ad_frame_layout = 2131230825;

  public static int blank_image_view = 2131231402;

  public static int content_container = 2131231602;

  public static int empty_view_stub = 2131231796;

  public static int experience_text_view = 2131231823;

  public static int fragment_container = 2131231917;

  public static int icon_empty_view = 2131232013;

  /**
   * loadingView and loading_view differ only in spelling but hold different ids, and loading_view
   * has the same value as tv.solrozo.R$id.loading_view.
   */
  public static int loadingView = 2131232980;

  public static int loading_progress_bar = 2131232982;

  public static int loading_text_view = 2131232984;

  public static int loading_view = 2131232985;

  public static int loading_view_stub = 2131232986;

  public static int navigation_bar = 2131233163;

  public static int permission_container = 2131233262;

  public static int permission_description_text_view = 2131233263;

  public static int permission_title_text_view = 2131233265;

  public static int screen_fragment_container_view = 2131233567;

  public static int text_empty_view = 2131233899;

  public static int video_container = 2131234222;

  private R$id() {
  }
}

package tv.solrozo;

/**
 * View ids; the first three equal those in tv.solrozo.base.R$id, so both classes name one resource.
 */
public final class R$id {
  public static int ad_container = 2131230820;

  public static int ad_container_header = 2131230821;

  public static int ad_frame_layout = 2131230825;

  public static int agree_button = 2131230927;

  public static int content_text_view = 2131231610;

  public static int disagree_button = 2131231724;

  public static int download_progress_bar = 2131231754;

  /**
   * Same value as loading_view in the base package.
   */
  public static int loading_view = 2131232985;

  public static int main = 2131233014;

  public static int message_text_view = 2131233061;

  public static int splash_icon = 2131233785;

  public static int title_text_view = 2131233942;

  public static int update_button = 2131234151;

  private R$id() {
  }
}

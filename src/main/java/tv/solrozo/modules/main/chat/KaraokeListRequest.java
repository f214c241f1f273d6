package tv.solrozo.modules.main.chat;

import tv.solrozo.base.http.GetApiRequest;
import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;

/**
 * Requests the karaoke list from the default host using GET.
 */
public final class KaraokeListRequest extends GetApiRequest {

  public KaraokeListRequest() {
    super(HttpConfig.getDefaultHost(), "solrozo/hold/karaoke/list", null, null, null, HTTPMethod.GET, 28, null);
  }
}

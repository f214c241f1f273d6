/*
 * Describes a GET request with no body for a fixed karaoke list path on the primary host.
 */
package tv.solrozo.modules.main.chat;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class KaraokeListRequest extends HttpRequest {

  public KaraokeListRequest() {
    super(HttpConfig.primaryHost(), "solrozo/hold/karaoke/list", null, null, null, HTTPMethod.GET);
  }
}

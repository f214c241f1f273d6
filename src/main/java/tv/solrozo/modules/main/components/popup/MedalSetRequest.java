/*
 * Describes a POST to a fixed medal-set path on the primary host. The body is built from the medal
 * id, and the id is also stored in a field that has no getter.
 */
package tv.solrozo.modules.main.components.popup;

import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class MedalSetRequest extends HttpRequest {

  public final int medalId;

  public MedalSetRequest(int medalId) {
    super(HttpConfig.primaryHost(), "solrozo/userMsg/medal/set", null, null, new MedalSetRequestBody(medalId), HTTPMethod.POST);
    this.medalId = medalId;
  }
}

/*
 * Request for the userdata path on the primary host; unlike the blacklist request, it passes null
 * as its HTTP method.
 */
package tv.solrozo.components.account;

import tv.solrozo.base.http.HttpConfig;

import tv.solrozo.base.http.ApiEnvironment;
import tv.solrozo.base.http.HttpRequest;

public final class UserDataRequest extends HttpRequest {

	public UserDataRequest() {
		super(
				HttpConfig.primaryHost(),
				"solrozo/userdata",
				null,
				null, null, null, 60, null);
	}
}

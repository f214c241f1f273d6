/*
 * Request that POSTs to the user blacklist-id path on the primary host, passing null for the
 * remaining optional constructor arguments.
 */
package tv.solrozo.components.account;

import tv.solrozo.base.http.HttpConfig;

import tv.solrozo.base.http.ApiEnvironment;
import tv.solrozo.base.http.HTTPMethod;
import tv.solrozo.base.http.HttpRequest;

public final class BlackListUserIdRequest extends HttpRequest {

	public BlackListUserIdRequest() {
		super(
				HttpConfig.primaryHost(),
				"solrozo/user/getBlackListUserId",
				null,
				null, null, HTTPMethod.POST, 28, null);
	}
}

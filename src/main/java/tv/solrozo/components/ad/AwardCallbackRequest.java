/*
 * Request to the award callback path on the secondary host; unlike the account requests, it passes
 * an EmptyModel among its constructor arguments.
 */
package tv.solrozo.components.ad;

import tv.solrozo.base.EmptyModel;
import tv.solrozo.base.http.HttpConfig;
import tv.solrozo.base.http.HttpRequest;

public final class AwardCallbackRequest extends HttpRequest {

	public AwardCallbackRequest() {
		super(
				HttpConfig.secondaryHost(),
				"advertiser/internal/award/callback",
				null,
				null, new EmptyModel(), null, 44, null);
	}
}

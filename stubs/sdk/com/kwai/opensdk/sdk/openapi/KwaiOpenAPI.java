// Stand-in for the Kuaishou open SDK: the Kuaishou app is not on this device, so requests are not sent and no response comes.
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

import com.kwai.opensdk.sdk.model.base.BaseReq;

public class KwaiOpenAPI {
    private final String sessionId = UUID.randomUUID().toString();

    public KwaiOpenAPI(Context context) {
    }

    public String getOpenAPISessionId() {
        return sessionId;
    }

    public boolean sendReq(BaseReq req, Activity activity) {
        return false;
    }

    public void addKwaiAPIEventListerer(IKwaiAPIEventListener listener) {
    }
}

// Stand-in for the Kuaishou open SDK's request base.
package com.kwai.opensdk.sdk.model.base;

public class BaseReq {
    public String sessionId;
    public String transaction;
    public void setPlatformArray(String[] platforms) {
    }
}

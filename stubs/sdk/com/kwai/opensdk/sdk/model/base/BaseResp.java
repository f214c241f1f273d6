// Stand-in for the Kuaishou open SDK's response base.
package com.kwai.opensdk.sdk.model.base;

public class BaseResp {
    public int errorCode;
    public String errorMsg;
}

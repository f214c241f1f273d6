// Stand-in for the Douyin open SDK's API: the Douyin app is not on this device, so shares are not sent and no response comes.
package com.bytedance.sdk.open.douyin.api;

import com.bytedance.sdk.open.aweme.share.Share;

public class DouYinOpenApi {
    public boolean isAppSupportShareToPublish() {
        return false;
    }

    public boolean share(Share.Request request) {
        return false;
    }
}
